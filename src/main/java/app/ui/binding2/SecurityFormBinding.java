/*
 * Concrete binding for the security layout. The view array is built from viewIdMap with three
 * slots, the two item views go to the parent, and the root is kept here. There are no expressions,
 * so invalidateAll and executeBindings only set and clear one dirty bit.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.uupet.R;

/**
 * 安全界面绑定
 */
public class SecurityFormBinding extends SecurityBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Slot 0 is the root. Slots 1 and 2 are the modify and forget items.
        viewIdMap.put(R.id.tiv_modify, 1);
        viewIdMap.put(R.id.tiv_forget, 2);
    }

    public final android.widget.LinearLayout rootLayout;
    public long dirtyFlags = -1L;

    public SecurityFormBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdMap));
    }

    public SecurityFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is passed first because the parent takes the forget item before the modify item.
        super(bindingComponent, root, 0
                , (com.yy.comm.widget.TextItemView) bindings[2]
                , (com.yy.comm.widget.TextItemView) bindings[1]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        this.requestRebind();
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
        // Clearing the flags is the whole bind pass, so hasPendingBindings returns false
        // afterwards until invalidateAll runs.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
