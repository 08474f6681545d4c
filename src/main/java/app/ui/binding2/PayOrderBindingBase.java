/*
 * Abstract base for the payment binding. The constructor takes the six views in alphabetical order
 * of their parameter names, but forwards only the component, the root and the observed-field count
 * to ViewDataBinding.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class PayOrderBindingBase extends ViewDataBinding {

    public PayOrderBindingBase(Object component, View root, int localFieldCount, Button btnPay, CheckBox checkbox, TextView textId, TextView textMoney, TextView textTime, TextView tvService) {
        super(component, root, localFieldCount);
    }
}
