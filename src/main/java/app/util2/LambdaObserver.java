package app.util2;

import android.util.Log;

import java.util.concurrent.atomic.AtomicReference;

public class LambdaObserver<T>
        extends AtomicReference<g.a.a0.b>
        implements g.a.u<T>, g.a.a0.b {

    /**
     * Default error consumer for constructors without onError; logs the message and stack trace.
     */
    public static final g.a.c0.f_2<Throwable> ERROR_LOGGER = new g.a.c0.f_2<Throwable>() {
        @Override
        public void accept(Throwable throwable) {
            Logger.error(" ------> error <-------"+throwable.getMessage() + Log.getStackTraceString(throwable));
        }
    };

    public final g.a.c0.f_2<? super T> onNextConsumer;
    public final g.a.c0.f_2<? super Throwable> onErrorConsumer;
    public final g.a.c0.a onCompleteAction;
    public final g.a.c0.f_2<? super g.a.a0.b> onSubscribeConsumer;

    public LambdaObserver(
            g.a.c0.f_2<? super T> onNext) {
        this.onNextConsumer = onNext;
        this.onErrorConsumer = ERROR_LOGGER;
        this.onCompleteAction = g.a.d0.b.a.c;
        this.onSubscribeConsumer = g.a.d0.b.a.g();
    }
    public LambdaObserver(
            g.a.c0.f_2<? super T> onNext,
            g.a.c0.f_2<? super Throwable> onError) {
        this.onNextConsumer = onNext;
        this.onErrorConsumer = onError;
        this.onCompleteAction = g.a.d0.b.a.c;
        this.onSubscribeConsumer = g.a.d0.b.a.g();
    }
    public LambdaObserver(
            g.a.c0.f_2<? super T> onNext,
            g.a.c0.f_2<? super Throwable> onError,
            g.a.c0.a onComplete) {
        this.onNextConsumer = onNext;
        this.onErrorConsumer = onError;
        this.onCompleteAction = onComplete;
        this.onSubscribeConsumer = g.a.d0.b.a.g();

    }

    public LambdaObserver(g.a.c0.f_2<? super T> onNext, g.a.c0.a onComplete) {
        this.onNextConsumer = onNext;
        this.onErrorConsumer = ERROR_LOGGER;
        this.onCompleteAction = onComplete;
        this.onSubscribeConsumer = g.a.d0.b.a.g();
    }

    public LambdaObserver() {
        this.onNextConsumer = g.a.d0.b.a.g();
        this.onErrorConsumer = ERROR_LOGGER;
        this.onCompleteAction = g.a.d0.b.a.c;
        this.onSubscribeConsumer = g.a.d0.b.a.g();
    }

    @Override
    public void onSubscribe(g.a.a0.b d) {
        // The consumer runs only when this call returns true, and it receives this object, not d.
        if (g.a.d0.a.c.f(this, d)) {
            try {
                // A throwing subscribe consumer is reported through onError, which marks this
                // disposed.
                onSubscribeConsumer.accept(this);
            } catch (Throwable ex) {
                g.a.b0.b.b(ex);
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
                g.a.b0.b.b(ex);
                // A throwing onNext consumer becomes onError, so later items are ignored.
                onError(ex);
            }
        }
    }

    @Override
    public void onError(Throwable error) {
        if (!isDisposed()) {
            // Stored before the consumer runs, so a later onError or onComplete, even from inside
            // it, is ignored. Errors arriving after disposal are dropped without reporting.
            lazySet(g.a.d0.a.c.DISPOSED);

            try {
                onErrorConsumer.accept(error);
            } catch (Throwable ex) {
                g.a.b0.b.b(ex);
                // A failing error consumer is reported together with the original error.
                g.a.g0.a.r(new g.a.b0.a(error, ex));
            }
        }
    }

    @Override
    public void onComplete() {
        if (!isDisposed()) {
            // Same ordering as onError: completion is skipped after an error or disposal.
            lazySet(g.a.d0.a.c.DISPOSED);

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
        g.a.d0.a.c.a(this);
    }

    public boolean isDisposed() {
        return get() == g.a.d0.a.c.DISPOSED;
    }

}
