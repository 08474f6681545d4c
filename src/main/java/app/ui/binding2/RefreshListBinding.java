/*
 * Binds a list screen with a RelativeLayout, a SmartRefreshLayout, a LoadingRecyclerView and an
 * empty-state LinearLayout, passing the three children to RefreshListBindingBase. No fields are
 * observed, so pendingFlags goes from -1 to 0x1 through invalidateAll and back to 0 in
 * executeBindings, which writes to no view.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;

import com.uupet.R;

public class RefreshListBinding extends RefreshListBindingBase {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Slots 1 to 3 are found by ID; slot 0 is the tagged RelativeLayout.
        viewIdMap.put(R.id.refresh_layout, 1);
        viewIdMap.put(R.id.recycler_view, 2);
        viewIdMap.put(R.id.layout_empty, 3);
    }

    public final RelativeLayout rootLayout;
    public long pendingFlags = -1L;
    public RefreshListBinding(DataBindingComponent bindingComponent, View root) {
        // The array size of 4 is one more than the highest slot index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }

    public RefreshListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base receives the views in empty, list, refresh order, which differs from their slot
        // order of 3, 2, 1.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (com.yy.comm.widget.LoadingRecyclerView) bindings[2]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
        );
        // A slot 0 view that is not a RelativeLayout fails this cast.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag and marks a bind as due.
            pendingFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingFlags != 0L) {
                return true;
            }
        }
        return false;
    }


    @Override
    public boolean onFieldChange(int LocalFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void executeBindings() {
        // Takes and clears the flags under the lock; nothing else is done, since no values are
        // bound.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
    }

}
