/*
 * Abstract data-binding base for a dialog layout with a confirm button and an edit field, passing
 * the component, root and observed-field count up to ViewDataBinding.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

public abstract class EditDialogBinding extends ViewDataBinding {
    public EditDialogBinding(Object bindingComponent, View root, int localFieldCount, Button btnOk, EditText edit) {
        super(bindingComponent, root, localFieldCount);
    }

}
