/*
 * Forwards the integer result of the agreement dialog to LoginFragment.onAgreementAccepted, and
 * returns null as its Unit result.
 */
package app.account.forgetpassword;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AgreementResultHandler implements Function1<Integer, Unit> {
    public AgreementResultHandler(LoginFragment loginFragment) {
        this.owner = loginFragment;
    }

    public final LoginFragment owner;

    @Override
    public final Unit invoke(Integer result) {
        owner.onAgreementAccepted(result);
        return null;
    }
}
