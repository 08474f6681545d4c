/*
 * Error handler that accepts any Throwable and discards it; PollTrigger uses it for failed notify
 * fetches.
 */
package app.message.detail;

import io.reactivex.functions.Consumer;

public final class NotifyErrorConsumer<T> implements Consumer<Throwable> {
    public static final NotifyErrorConsumer INSTANCE = new NotifyErrorConsumer();

    @Override
    public void accept(Throwable throwable) {
        handleError();
    }

    public final void handleError() {
    }
}
