/*
 * Abstract data binding for the login fragment layout: the constructor stores fifteen views
 * (phone, password and auth-code inputs, their layouts, the login button, a checkbox, a progress
 * bar and labels) as final fields. The static inflate methods build fragment_login through
 * ViewDataBinding.inflateInternal. Callers reach the views through the fields, and the
 * LoginViewModel is handed over through the subclass's setViewModel.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.uupet.R;
import com.yy.eco.ui.login.LoginViewModel;

/**
 * Holds the views of fragment_login and the LoginViewModel variable. Nothing here assigns
 * viewModel.
 */
public abstract class LoginFragmentBinding extends ViewDataBinding {
  public final Button btnLogin;

  public final AppCompatCheckBox checkbox;

  public final EditText editAuthCode;

  public final EditText editPassword;

  public final EditText editPhone;

  public final LinearLayout layoutAuthCode;

  public final LinearLayout layoutPassword;

  public final ProgressBar progressBar;

  public final TextView textCode;

  public final TextView textError;

  public final TextView textExp;

  public final TextView textForgetPsw;

  public final TextView textGetCode;

  public final TextView textLang;

  public final TextView textPassword;

  public LoginViewModel viewModel;

  /**
   * Each view argument is copied into the same-named final field with no null check, so a null
   * view stays null.
   */
  public LoginFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnLogin, AppCompatCheckBox checkbox, EditText editAuthCode, EditText editPassword,
      EditText editPhone, LinearLayout layoutAuthCode, LinearLayout layoutPassword,
      ProgressBar progressBar, TextView textCode, TextView textError, TextView textExp,
      TextView textForgetPsw, TextView textGetCode, TextView textLang, TextView textPassword) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.checkbox = checkbox;
    this.editAuthCode = editAuthCode;
    this.editPassword = editPassword;
    this.editPhone = editPhone;
    this.layoutAuthCode = layoutAuthCode;
    this.layoutPassword = layoutPassword;
    this.progressBar = progressBar;
    this.textCode = textCode;
    this.textError = textError;
    this.textExp = textExp;
    this.textForgetPsw = textForgetPsw;
    this.textGetCode = textGetCode;
    this.textLang = textLang;
    this.textPassword = textPassword;
  }

  /**
   * Left to subclasses; the viewModel field above is public, so it can also be read directly.
   */
  public abstract void setViewModel(LoginViewModel viewModel);

  public static LoginFragmentBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // the default component is fetched, but no component is passed on
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * Marked deprecated, yet the three-argument inflate relies on it.
   */
  @Deprecated
  public static LoginFragmentBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // The binding produced for fragment_login is cast to this class, so a binding of any other
    // type throws ClassCastException; attachToRoot with a null root follows LayoutInflater's
    // rules.
    return (LoginFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_login, root, attachToRoot, component);
  }
}
