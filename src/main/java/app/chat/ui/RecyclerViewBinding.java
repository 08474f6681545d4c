/*
 * Binds a layout that holds a RecyclerView and whose root is a LinearLayout, with no bound
 * variables. The constructor maps two slots, passes slot 1 to RecyclerViewBindingBase and keeps
 * slot 0 as rootLayout. invalidateAll, hasPendingBindings and executeBindings share one
 * lock-guarded dirty flag.
 */
package app.chat.ui;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.yy.imui.R;

import androidx.databinding.DataBindingComponent;

public class RecyclerViewBinding extends RecyclerViewBindingBase {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 1);
    }

    public RecyclerViewBinding(DataBindingComponent b, View root) {
        // Two slots: index 0 for the root and index 1 for recycler_view.
        this(b, root, ViewDataBinding.mapBindings(b, root, 2, null, sViewsWithIds));
    }

    public RecyclerViewBinding(DataBindingComponent b, View root, Object[] bindings) {
        super(b, root, 0
                , (RecyclerView) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This is true right after construction, because invalidateAll left bit 1 set, and
            // false once executeBindings has cleared the flags.
            if (mDirtyFlags != 0) {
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing happen in one synchronized block, so a concurrent invalidateAll
            // cannot land between the two steps and be lost.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public final LinearLayout rootLayout;
}
