/*
 * Abstract data binding for a form with four text-item inputs, an OK button and a model slot. The
 * constructor keeps those five views as final fields, and subclasses must supply setViewModel.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.account.forgetpassword.ForgetPasswordFragment;

import com.yy.comm.widget.TextItemView;

public abstract class PasswordFormBinding extends ViewDataBinding {

    /**
     * Unlike the view fields, it is neither final nor set by the constructor, so it stays null
     * until something assigns it.
     */
    public ForgetPasswordFragment.ForgetPasswordForm viewModel;
    public final Button okButton;
    public final TextItemView codeInput;
    public final TextItemView passwordInput;
    public final TextItemView passwordAgainInput;
    public final TextItemView phoneInput;

    public PasswordFormBinding(Object bindingComponent, View rootView, int localFieldCount, Button btnOk, TextView textTip, TextItemView tivCode, TextItemView tivPassword, TextItemView tivPasswordAgain, TextItemView tivPhone) {
        super(bindingComponent, rootView, localFieldCount);
        this.okButton = btnOk;
        this.codeInput = tivCode;
        this.passwordInput = tivPassword;
        this.passwordAgainInput = tivPasswordAgain;
        this.phoneInput = tivPhone;
    }

    public abstract void setViewModel(ForgetPasswordFragment.ForgetPasswordForm model);
}
