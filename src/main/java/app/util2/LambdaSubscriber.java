/*
 * Flowable counterpart of LambdaObserver: holds the upstream Subscription in itself and uses
 * SubscriptionHelper.CANCELLED as the finished marker. Its single constructor takes only the item
 * callback and logs errors through ERROR_LOGGER. On subscribe it requests the maximum count via
 * FlowableInternalHelper.RequestMax, so the source is not held back. It also acts as Subscription
 * and Disposable, forwarding request to upstream and mapping dispose to cancel.
 */
package app.util2;

import android.util.Log;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.FlowableSubscriber;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.flowable.FlowableInternalHelper;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.plugins.RxJavaPlugins;
import org.reactivestreams.Subscription;

public class LambdaSubscriber<T>
        extends AtomicReference<Subscription>
        implements FlowableSubscriber<T>, Subscription, Disposable {

    public static final Consumer<Throwable> ERROR_LOGGER = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) {
            Logger.error(" ------> error <-------\n"+throwable.getMessage() + "\n" + Log.getStackTraceString(throwable));
        }
    };

    public final Consumer<? super T> onNextConsumer;
    public final Consumer<? super Throwable> onErrorConsumer;
    public final Action onCompleteAction;
    public final Consumer<? super Subscription> onSubscribeConsumer;

    public LambdaSubscriber(
            Consumer<? super T> onNext) {
        this.onNextConsumer = onNext;
        this.onErrorConsumer = ERROR_LOGGER;
        this.onCompleteAction = Functions.EMPTY_ACTION;
        this.onSubscribeConsumer = FlowableInternalHelper.RequestMax.INSTANCE;
    }

    @Override
    public void onSubscribe(Subscription subscription) {
        if (SubscriptionHelper.setOnce(this, subscription)) {
            try {
                // The subscribe callback is RequestMax, which calls request(Long.MAX_VALUE) on
                // this object; that request is forwarded to the subscription just stored.
                onSubscribeConsumer.accept(this);
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                // If requesting fails, upstream is cancelled explicitly before the error is
                // delivered.
                subscription.cancel();
                onError(ex);
            }
        }
    }

    @Override
    public void onNext(T t) {
        if (!isDisposed()) {
            try {
                // A throwing item callback cancels upstream and reports through onError. The slot
                // still holds the subscription, not CANCELLED, so onError runs the error callback.
                onNextConsumer.accept(t);
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                get().cancel();
                onError(ex);
            }
        }
    }

    @Override
    public void onError(Throwable error) {
        // Unlike LambdaObserver, an error arriving after cancellation is not dropped; it goes to
        // RxJavaPlugins.onError.
        if (get() != SubscriptionHelper.CANCELLED) {
            // CANCELLED is set before the callback, so a repeated onError takes the else branch
            // and a later onComplete is ignored.
            lazySet(SubscriptionHelper.CANCELLED);

            try {
                onErrorConsumer.accept(error);
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                RxJavaPlugins.onError(new CompositeException(error, ex));
            }
        } else {
            RxJavaPlugins.onError(error);
        }
    }

    @Override
    public void onComplete() {
        if (get() != SubscriptionHelper.CANCELLED) {
            lazySet(SubscriptionHelper.CANCELLED);

            try {
                onCompleteAction.run();
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                RxJavaPlugins.onError(ex);
            }
        }
    }

    @Override
    public void dispose() {
        cancel();
    }

    public boolean isDisposed() {
        return get() == SubscriptionHelper.CANCELLED;
    }

    @Override
    public void request(long n) {
        get().request(n);
    }

    @Override
    public void cancel() {
        // Swaps in CANCELLED and cancels the previous subscription; later calls do nothing.
        SubscriptionHelper.cancel(this);
    }
}
