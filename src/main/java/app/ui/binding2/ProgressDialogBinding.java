/*
 * Binds the progress dialog layout to a binding with no variables. viewIndexes places the progress
 * view, two texts and two buttons in slots 1 to 5, and the two-argument constructor collects them
 * into a six-slot array. The three-argument constructor passes them to ProgressDialogBindingBase
 * and keeps the LinearLayout root from slot 0. dirtyFlags, guarded by the object lock, is the only
 * state: invalidateAll sets it and executeBindings clears it.
 */
package app.ui.binding2;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.uupet.R;

/**
 * Binding with no variables for the progress dialog; executeBindings() only clears the dirty flags.
 */
public class ProgressDialogBinding extends ProgressDialogBindingBase {

    public static final SparseIntArray viewIndexes = new SparseIntArray();

    static {
        viewIndexes.put(R.id.progress_bar, 1);
        viewIndexes.put(R.id.text_time, 2);
        viewIndexes.put(R.id.text_desc, 3);
        viewIndexes.put(R.id.btn_ok, 4);
        viewIndexes.put(R.id.btn_cancel, 5);
    }
    public final LinearLayout progressRoot;
    /**
     * -1L marks everything dirty until the first executeBindings.
     */
    public long dirtyFlags = -1L;

    public ProgressDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIndexes));
    }

    /**
     * For example, btn_cancel from slot 5 is the first view argument and btn_ok from slot 4 the
     * second, matching the base parameters btnCancel then btnOk.
     */
    public ProgressDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields, so onFieldChange() always returns false. The argument order follows the base
        // constructor, not slot order.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[5]
                , (android.widget.Button) bindings[4]
                , (com.yy.comm.widget.CircleProgress) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
        );
        this.progressRoot = (android.widget.LinearLayout) bindings[0];
        this.progressRoot.setTag(null);
        setRootTag(root);
        // Requests the first rebind after the root tag is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks pending work, so hasPendingBindings() returns true until executeBindings() clears the flags.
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
    public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Swapping the flags to zero is the whole pass; no view value depends on them.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
