package app.ui.binding;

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
     * Starts with all bits set. The constructor's final u call then sets it to 1.
     */
    public long dirtyFlags = -1;

    @NonNull
    public final FrameLayout rootLayout;

    static {
        // This is index 1 of the bindings array. Index 0 is the root FrameLayout, so the array has
        // size 2.
        viewIdMap.put(R.id.recycler_view, 1);
    }

    public RecyclerBinding(@NonNull e.j.d_2 bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.x(bindingComponent, root, 2, viewIdMap));
    }

    public RecyclerBinding(e.j.d_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[1]);

        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        D(root);
        u();
    }

    @Override
    public void u() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        C();
    }

    @Override
    public boolean s() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Always false. The super call passes localFieldCount 0.
     */
    @Override
    public boolean y(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void k() {
        long dirtyFlags;
        // Read and reset under the same lock as u and s, so a flag set by u on another thread is
        // either taken here or left for s to report.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
