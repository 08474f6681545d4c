/*
 * Data-binding class for a FrameLayout that hosts a RecyclerView. It keeps a dirty-flag word that
 * tracks whether a rebind is pending. The constructor maps the views and then calls invalidateAll,
 * which marks the binding dirty and requests a rebind. executeBindings later clears the flag
 * without changing any view.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.yy.comm.R;

public class RecyclerBinding extends BaseRecyclerBinding {
    // View ids mapped to their index in the bindings array
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Starts at -1 (all bits set) so the binding counts as pending until invalidateAll and
     * executeBindings run.
     */
    public long dirtyFlags = -1;

    @NonNull
    public final FrameLayout rootLayout;

    static {
        viewIdMap.put(R.id.recycler_view, 1);
    }

    public RecyclerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 2 slots. Slot 0 is read as the root FrameLayout and slot 1
        // as the RecyclerView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIdMap));
    }

    public RecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields are observed, which matches onFieldChange never reacting to any change.
        super(bindingComponent, root, 0, (RecyclerView) bindings[1]);

        this.rootLayout = (FrameLayout) bindings[0];
        // The tag on the root layout is cleared, and setRootTag then attaches this binding to
        // root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value means pending. Setting 1 under the lock makes hasPendingBindings
            // true until executeBindings resets it.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This is read under the same lock used by invalidateAll and executeBindings, so it
            // sees their latest write.
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because the binding observes no fields, so no field change triggers a
        // rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are read and reset atomically under the lock. The copied value is not used
            // afterwards, so executing only clears the pending state.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
