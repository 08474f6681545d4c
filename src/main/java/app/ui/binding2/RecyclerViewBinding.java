/*
 * Binding for a layout whose relative root holds a loading recycler view and an empty-state
 * layout. It declares no data variables, so its only state is a full-rebind flag that
 * executeBindings clears without touching any view.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.uupet.R;
import com.yy.comm.widget.LoadingRecyclerView;
import androidx.databinding.DataBindingComponent;

public class RecyclerViewBinding extends EmptyListBinding {

    /**
     * Slots 1 and 2; slot 0 is the root layout.
     */
    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.recycler_view, 1);
        viewIds.put(R.id.layout_empty, 2);
    }

    public long dirtyFlags = -1L;
    public final RelativeLayout rootLayout;

    public RecyclerViewBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIds));
    }

    public RecyclerViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order, empty layout first, so the indices
        // run 2 then 1.
        super(bindingComponent, root, 0, (LinearLayout) bindings[2],
                (LoadingRecyclerView) bindings[1]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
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

    /**
     * No observables are registered, as the local field count of 0 shows, so no field change ever
     * schedules a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
