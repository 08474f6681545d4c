/*
 * Password mode of the login screen. bindFragment highlights the password tab, shows the password
 * field, hides the code field and makes the forgot-password link open ForgetPasswordFragment.
 * login encrypts the typed password with CryptoUtil and sends it through LoginApi.loginByPassword.
 * Every other method reads the binding stored by bindFragment, so that call must come first.
 */
package app.account.forgetpassword;

import android.view.View;

import com.uupet.R;
import com.yy.comm.base.CommonActivity;

import com.jakewharton.rxbinding3.view.RxView;

import app.ui.binding2.LoginFragmentBinding;
import app.util2.CryptoUtil;
import app.util2.LambdaObserver;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

public class PasswordLoginPresenter implements LoginPresenter {
    public LoginFragmentBinding binding;

    @Override
    public void bindFragment(LoginFragment frag) {
        binding = frag.binding;
        binding.textCode.setTextColor(frag.getResources().getColor(R.color.color_888));
        binding.textPassword.setTextColor(frag.getResources().getColor(R.color.color_333));
        frag.binding.layoutPassword.setVisibility(View.VISIBLE);
        frag.binding.layoutAuthCode.setVisibility(View.GONE);
        // debounce passes a tap on only after 300 ms without another, so a quick double tap opens
        // a single screen.
        RxView.clicks(binding.textForgetPsw).debounce(300L, TimeUnit.MILLISECONDS).subscribe(new LambdaObserver<>(
                unit -> CommonActivity.startFragmentActivity(frag.getContext(), ForgetPasswordFragment.class, null)));

    }

    public String getPassword() {
        return CryptoUtil.encrypt(binding.editPassword.getText().toString());
    }

    public int getMinLength() {
        return 4;
    }

    @Override
    public boolean isInputValid() {
        int minLength = getMinLength();
        int length = binding.editPassword.getText().length();
        // The password needs at least 4 characters; for example "abc" gives 3 and false.
        return length >= minLength;
    }

    @Override
    public Observable<LoginResult> login(String lang, String phone) {
        return LoginApi.INSTANCE.loginByPassword(phone, lang, getPassword());
    }
}
