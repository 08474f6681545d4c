/*
 * Abstract base for the progress dialog binding. It accepts two buttons, the circular progress
 * view and two texts, but forwards only the component, the root and the observed-field count to
 * ViewDataBinding.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.yy.comm.widget.CircleProgress;

public abstract class ProgressDialogBindingBase extends ViewDataBinding {

    public ProgressDialogBindingBase(Object component, View root, int localFieldCount, Button btnCancel, Button btnOk, CircleProgress progressBar, TextView textDesc, TextView textTime) {
        super(component, root, localFieldCount);
    }
}
