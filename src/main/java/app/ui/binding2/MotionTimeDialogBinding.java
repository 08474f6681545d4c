/*
 * Abstract data binding for a dialog that exposes a progress view, a text input and two text
 * buttons as public fields. Instances come from the static bind methods, which ask the library for
 * the binding it maps to the dialog_motion_time layout.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.uupet.R;
import com.yy.comm.widget.CircleProgress;
import com.yy.eco.ui.widget.AvatarView;

public abstract class MotionTimeDialogBinding extends ViewDataBinding {

    public final CircleProgress progressView;
    public final EditText timeEdit;
    public final TextView cancelButton;
    public final View suggestDurationView;
    public final TextView submitButton;

    public MotionTimeDialogBinding(Object bindingComponent, View rootView, int localFieldCount, CircleProgress circleProgressTime, EditText etSetTime, AvatarView ivPetAvatar, TextView tvCancel, TextView tvSubmit, TextView tvSuggestDuration, View view) {
        super(bindingComponent, rootView, localFieldCount);
        this.progressView = circleProgressTime;
        this.timeEdit = etSetTime;
        this.cancelButton = tvCancel;
        this.submitButton = tvSubmit;
        // suggestDurationView takes the plain View argument named view.
        this.suggestDurationView = view;
    }

    /**
     * Uses no explicit component and delegates to the two-argument overload with null.
     */
    public static MotionTimeDialogBinding bind(View root) {
        DataBindingUtil.getDefaultComponent();
        return bind(root, null);
    }

    @Deprecated
    public static MotionTimeDialogBinding bind(View rootView, Object bindingComponent) {
        // The cast holds only if the binding the library creates for rootView under this layout is
        // this class or a subclass.
        return (MotionTimeDialogBinding) ViewDataBinding.bind(bindingComponent, rootView, R.layout.dialog_motion_time);
    }


}
