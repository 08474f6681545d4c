/*
 * Abstract base for a picker dialog binding with a date picker, a time picker and cancel, submit
 * and title texts. Its constructor forwards the component, root view and field count.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.yy.eco.ui.widget.dialog.pikview.DatePicker;
import com.yy.eco.ui.widget.dialog.pikview.TimePicker;

public abstract class PickerDialogBaseBinding extends ViewDataBinding {

    public PickerDialogBaseBinding(Object component, View root, int localFields, DatePicker dpTest, TimePicker tpTest, TextView tvCancel, TextView tvSubmit, TextView tvTitle) {
        super(component, root, localFields);
    }
}
