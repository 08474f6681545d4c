/*
 * Error handler that logs only the throwable's message through Logger.error; NotifyHelper passes
 * it for errors from the polling timer.
 */
package app.message.detail;

import app.util2.Logger;

import io.reactivex.functions.Consumer;

public final class NotifyErrorLogger<T> implements Consumer<Throwable> {
    public static final NotifyErrorLogger INSTANCE = new NotifyErrorLogger();

    @Override
    public final void accept(Throwable throwable) {
        Logger.error(throwable.getMessage());
    }
}
