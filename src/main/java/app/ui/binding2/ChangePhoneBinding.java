/*
 * Abstract data binding base whose constructor hands only the binding component, root view and
 * local field count to ViewDataBinding.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ChangePhoneBinding extends ViewDataBinding {
    public ChangePhoneBinding(Object bindingComponent, View rootView, int localFieldCount, Button btnChangePhone, TextView textPhone) {
        super(bindingComponent, rootView, localFieldCount);
    }
}
