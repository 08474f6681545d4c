/*
 * Combiner for combineLatest that casts the three latest field texts to CharSequence and returns
 * LoginFragment.validateInput's Boolean for the login button.
 */
package app.account.forgetpassword;

import io.reactivex.functions.Function3;

public final class LoginInputCombiner implements Function3 {
    public LoginInputCombiner(LoginFragment loginFragment) {
        this.owner = loginFragment;
    }

    public final LoginFragment owner;

    @Override
    public final Object apply(Object phone, Object psw, Object sms) {
        return owner.validateInput((CharSequence) phone, (CharSequence) psw, (CharSequence) sms);
    }
}
