/*
 * Concrete binding for a RelativeLayout root that holds a RecyclerView and an empty-state
 * LinearLayout. The constructor finds both through mapBindings and hands them to
 * EmptyListBinding2. No field is observed, so onFieldChange always returns false and
 * executeBindings only resets the dirty flags.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.uupet.R;

public class RecyclerEmptyBinding extends EmptyListBinding2 {

    /**
     * Slots 1 and 2 take the list and the empty layout. Slot 0 is the root, so mapBindings is
     * asked for 3 slots.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.recycler_view, 1);
        viewIds.put(R.id.layout_empty, 2);
    }

    public final RelativeLayout rootLayout;

    /**
     * Starts with every bit set and is replaced by 0x1 when the constructor calls invalidateAll.
     */
    public long dirtyFlags = -1;

    public RecyclerEmptyBinding(DataBindingComponent bc, View rootView) {
        this(bc, rootView, ViewDataBinding.mapBindings(bc, rootView, 3, null, viewIds));
    }

    public RecyclerEmptyBinding(DataBindingComponent bc, View rootView, Object[] bindings) {
        // Slot 2, the empty layout, goes before slot 1, the list, to follow the superclass
        // parameter order.
        super(bc, rootView, 0
                , (LinearLayout) bindings[2]
                , (RecyclerView) bindings[1]
        );
        // root layout
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(rootView);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object data, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long currentDirtyFlags = 0;
        synchronized(this) {
            currentDirtyFlags = dirtyFlags;
            dirtyFlags = 0;
        }
    }


}
