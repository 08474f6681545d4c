/*
 * Contract for one login mode: bind to the fragment, validate input, send the login.
 */
package app.account.forgetpassword;

import io.reactivex.Observable;

public interface LoginPresenter {
    boolean isInputValid();

    Observable<LoginResult> login(String lang, String phone);

    void bindFragment(LoginFragment loginFragment);
}
