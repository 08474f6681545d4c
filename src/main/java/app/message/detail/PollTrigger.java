/*
 * Turns each polling tick into a PetApi.getNotifies call with the stored last notify id and 20;
 * results go to NotifyListConsumer on the io scheduler and errors to NotifyErrorConsumer, which
 * drops them.
 */
package app.message.detail;

import app.util2.LambdaObserver;
import app.pet.api.PetApi;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public final class PollTrigger<T> implements Consumer<Long> {
    public static final PollTrigger INSTANCE = new PollTrigger();

    @Override
    public final void accept(Long it) {
        PollTrigger.this.fetchUnread();
    }
    public final void fetchUnread() {
        PetApi.getNotifies(NotifyHelper.INSTANCE.getLastNotifyId(), 20)
                .observeOn(Schedulers.io())
                .subscribe(new LambdaObserver(NotifyListConsumer.INSTANCE, NotifyErrorConsumer.INSTANCE));
    }
}
