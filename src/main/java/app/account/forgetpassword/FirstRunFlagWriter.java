/*
 * Stateless callback, shared through INSTANCE, that hands a dialog's integer result to
 * LoginFragment.markFirstRun, which stores the flag only for 1.
 */
package app.account.forgetpassword;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FirstRunFlagWriter implements Function1<Integer, Unit> {
    public static final FirstRunFlagWriter INSTANCE = new FirstRunFlagWriter();

    @Override
    public final Unit invoke(Integer result) {
        LoginFragment.markFirstRun(result);
        return null;
    }

    public FirstRunFlagWriter() {
    }
}
