package app.util2;

import android.util.Log;

import java.util.concurrent.atomic.AtomicReference;

public class LambdaSubscriber<T>
        extends AtomicReference<l.c.c>
        implements g.a.i_2<T>, l.c.c, g.a.a0.b {

    /**
     * Same as LambdaObserver's logger, but with the message and trace on separate lines.
     */
    public static final g.a.c0.f_2<Throwable> ERROR_LOGGER = new g.a.c0.f_2<Throwable>() {
        @Override
        public void accept(Throwable throwable) {
            Logger.error(" ------> error <-------\n"+throwable.getMessage() + "\n" + Log.getStackTraceString(throwable));
        }
    };

    public final g.a.c0.f_2<? super T> onNextConsumer;
    public final g.a.c0.f_2<? super Throwable> onErrorConsumer;
    public final g.a.c0.a onCompleteAction;
    public final g.a.c0.f_2<? super l.c.c> onSubscribeConsumer;

    public LambdaSubscriber(
            g.a.c0.f_2<? super T> onNext) {
        this.onNextConsumer = onNext;
        this.onErrorConsumer = ERROR_LOGGER;
        this.onCompleteAction = g.a.d0.b.a.c;
        this.onSubscribeConsumer = g.a.d0.e.a.f_2.INSTANCE;
    }

    @Override
    public void a(l.c.c subscription) {
        if (g.a.d0.i.d_2.e(this, subscription)) {
            try {
                // The consumer receives this object, whose request(n) forwards to the reference it
                // holds.
                onSubscribeConsumer.accept(this);
            } catch (Throwable ex) {
                g.a.b0.b.b(ex);
                // On failure the incoming subscription is cancelled before onError runs.
                subscription.cancel();
                onError(ex);
            }
        }
    }

    @Override
    public void onNext(T t) {
        if (!isDisposed()) {
            try {
                onNextConsumer.accept(t);
            } catch (Throwable ex) {
                // The upstream held by get() is cancelled first, then onError replaces it with
                // CANCELLED.
                g.a.b0.b.b(ex);
                get().cancel();
                onError(ex);
            }
        }
    }

    @Override
    public void onError(Throwable error) {
        // Unlike LambdaObserver, an error arriving after cancellation is not dropped; it goes to
        // g.a.g0.a.r.
        if (get() != g.a.d0.i.d_2.CANCELLED) {
            lazySet(g.a.d0.i.d_2.CANCELLED);

            try {
                onErrorConsumer.accept(error);
            } catch (Throwable ex) {
                g.a.b0.b.b(ex);
                g.a.g0.a.r(new g.a.b0.a(error, ex));
            }
        } else {
            g.a.g0.a.r(error);
        }
    }

    @Override
    public void onComplete() {
        if (get() != g.a.d0.i.d_2.CANCELLED) {
            lazySet(g.a.d0.i.d_2.CANCELLED);

            try {
                onCompleteAction.run();
            } catch (Throwable ex) {
                g.a.b0.b.b(ex);
                g.a.g0.a.r(ex);
            }
        }
    }

    @Override
    public void dispose() {
        // Disposing and cancelling are the same operation here.
        cancel();
    }

    public boolean isDisposed() {
        return get() == g.a.d0.i.d_2.CANCELLED;
    }

    @Override
    public void request(long n) {
        get().request(n);
    }

    @Override
    public void cancel() {
        g.a.d0.i.d_2.a(this);
    }
}
