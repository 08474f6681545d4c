/*
 * Binds a dialog layout whose ConstraintLayout root holds cancel, title and submit texts plus a
 * date picker and a time picker, and observes no data. The constructor maps six views, hands the
 * five children to the base class in its parameter order and calls invalidateAll. executeBindings
 * then only consumes the pending bit.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.uupet.R;
import com.yy.eco.ui.widget.dialog.pikview.DatePicker;
import com.yy.eco.ui.widget.dialog.pikview.TimePicker;

public class PickerDialogBinding extends PickerDialogBaseBinding {

    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        // The constructor reads the children by slot numbers 1 to 5; slot 0 is the root.
        viewIds.put(R.id.tv_cancel, 1);
        viewIds.put(R.id.tv_title, 2);
        viewIds.put(R.id.tv_submit, 3);
        viewIds.put(R.id.dp_test, 4);
        viewIds.put(R.id.tp_test, 5);
    }

    public final ConstraintLayout rootLayout;
    public long dirtyBits = -1L;

    public PickerDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIds));
    }

    public PickerDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so onFieldChange never has an observed object to react to. Argument
        // order is date picker 4, time picker 5, cancel 1, submit 3, title 2.
        super(bindingComponent, root, 0
                , (DatePicker) bindings[4]
                , (TimePicker) bindings[5]
                , (TextView) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 keeps hasPendingBindings true until executeBindings clears it.
            dirtyBits = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyBits != 0) {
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
        // nothing is bound here; only the pending flags are cleared
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = dirtyBits;
            dirtyBits = 0;
        }
    }
}
