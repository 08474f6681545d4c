/*
 * Binds a layout with a TabLayout over a NoScrollViewPager inside a root LinearLayout, and passes
 * both views to MainActivityBaseBinding. It has no variables or observed fields, so binding passes
 * only clear the dirty flags, and no tab or pager setup happens here.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.uupet.R;
import com.yy.comm.widget.NoScrollViewPager;

public class TabPagerBinding extends MainActivityBaseBinding {

    /**
     * tab_layout fills slot 1 and view_pager fills slot 2 of the three-slot binding array, while
     * slot 0 holds the root LinearLayout.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.tab_layout, 1);
        viewIds.put(R.id.view_pager, 2);
    }
    // views
    public final LinearLayout rootLayout;

    /**
     * Set to 0x1 by the constructor's invalidateAll and cleared by executeBindings; while the
     * value is non-zero, hasPendingBindings returns true.
     */
    public long dirtyFlags = -1L;

    public TabPagerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIds));
    }

    public TabPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (TabLayout) bindings[1],
                (NoScrollViewPager) bindings[2]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

}
