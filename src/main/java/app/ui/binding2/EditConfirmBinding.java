/*
 * Maps a three-slot view array onto DialogInputBinding and keeps one dirty bit for a layout with
 * no bound variables. The constructor maps the views, clears their binding tags, stores this
 * binding on the root and calls invalidateAll, which sets the bit and schedules a rebind.
 * executeBindings resets the bit, and onFieldChange never reports a change, so hasPendingBindings
 * is false after the first pass until invalidateAll runs again.
 */
package app.ui.binding2;

import androidx.databinding.DataBindingComponent;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.uupet.R;

/**
 * Binding for a layout with an edit field and a confirm button.
 */
public class EditConfirmBinding extends DialogInputBinding {

    /**
     * Views found by id land in the slot given here; slot 0 is left for the root layout.
     */
    public static final android.util.SparseIntArray viewIdMap =
            new android.util.SparseIntArray();

    static {
        viewIdMap.put(R.id.edit, 1);
        viewIdMap.put(R.id.confirm, 2);
    }

    /**
     * Starts with all bits set, so the binding is dirty until the first executeBindings() clears it.
     */
    public long mDirtyFlags = -1L;

    // views
    public final android.widget.LinearLayout rootLayout;

    public EditConfirmBinding(DataBindingComponent bindingComponent,
                              View root) {
        // Three slots: 0 for the root and 1 and 2 from viewIdMap.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdMap));
    }

    public EditConfirmBinding(DataBindingComponent bindingComponent, View root,
                              Object[] bindings) {
        // Per viewIdMap, slot 2 holds the confirm view and slot 1 the edit field, so the TextView
        // argument comes first.
        super(bindingComponent, root, 0,
                (android.widget.TextView) bindings[2],
                (android.widget.EditText) bindings[1]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the mapping step used to find the root layout.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last, so the rebind is requested only after every view field is set.
        invalidateAll();
    }

    /**
     * Invalidates all binding expressions.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning, not or-ing, leaves exactly bit 0x1 whatever was pending.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * @return true if binding expressions are dirty.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts, including the starting value -1 if invalidateAll has not yet
            // run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and zeroing under one lock keeps a concurrent invalidateAll from being lost
            // between the two steps.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

}
