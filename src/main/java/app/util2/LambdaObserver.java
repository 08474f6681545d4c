/*
 * Wraps up to four callbacks into an RxJava Observer that can also be disposed. It holds the
 * upstream Disposable in itself as an AtomicReference, and DisposableHelper.DISPOSED in that slot
 * marks it finished. onSubscribe accepts only the first Disposable. onError and onComplete store
 * DISPOSED before running their callbacks, so each terminal callback fires once and later signals
 * are dropped. Constructors without an error callback log through ERROR_LOGGER, and missing
 * completion and subscribe callbacks do nothing.
 */
package app.util2;

import android.util.Log;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.functions.Functions;
import io.reactivex.plugins.RxJavaPlugins;

public class LambdaObserver<T>
        extends AtomicReference<Disposable>
        implements Observer<T>, Disposable {

    /**
     * Default error callback: logs the message and the full stack trace as one string.
     */
    public static final Consumer<Throwable> ERROR_LOGGER = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) {
            Logger.error(" ------> error <-------"+throwable.getMessage() + Log.getStackTraceString(throwable));
        }
    };

    public final Consumer<? super T> onNextConsumer;
    public final Consumer<? super Throwable> onErrorConsumer;
    public final Action onCompleteAction;
    public final Consumer<? super Disposable> onSubscribeConsumer;

    public LambdaObserver(
            Consumer<? super T> onNext) {
        this.onNextConsumer = onNext;
        this.onErrorConsumer = ERROR_LOGGER;
        this.onCompleteAction = Functions.EMPTY_ACTION;
        this.onSubscribeConsumer = Functions.emptyConsumer();
    }
    public LambdaObserver(
            Consumer<? super T> onNext,
            Consumer<? super Throwable> onError) {
        this.onNextConsumer = onNext;
        this.onErrorConsumer = onError;
        this.onCompleteAction = Functions.EMPTY_ACTION;
        this.onSubscribeConsumer = Functions.emptyConsumer();
    }
    public LambdaObserver(
            Consumer<? super T> onNext,
            Consumer<? super Throwable> onError,
            Action onComplete) {
        this.onNextConsumer = onNext;
        this.onErrorConsumer = onError;
        this.onCompleteAction = onComplete;
        this.onSubscribeConsumer = Functions.emptyConsumer();

    }

    public LambdaObserver(Consumer<? super T> onNext, Action onComplete) {
        this.onNextConsumer = onNext;
        this.onErrorConsumer = ERROR_LOGGER;
        this.onCompleteAction = onComplete;
        this.onSubscribeConsumer = Functions.emptyConsumer();
    }

    public LambdaObserver() {
        this.onNextConsumer = Functions.emptyConsumer();
        this.onErrorConsumer = ERROR_LOGGER;
        this.onCompleteAction = Functions.EMPTY_ACTION;
        this.onSubscribeConsumer = Functions.emptyConsumer();
    }

    @Override
    public void onSubscribe(Disposable d) {
        // setOnce succeeds only for the first Disposable; otherwise the subscribe callback is
        // skipped.
        if (DisposableHelper.setOnce(this, d)) {
            try {
                // A throwing subscribe callback is turned into onError, which then runs the error
                // callback.
                onSubscribeConsumer.accept(this);
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                onError(ex);
            }
        }
    }

    @Override
    public void onNext(T t) {
        if (!isDisposed()) {
            try {
                // If the callback throws, the upstream Disposable is disposed and the error goes
                // to onError. The slot still holds that Disposable rather than DISPOSED, so
                // onError runs the error callback.
                onNextConsumer.accept(t);
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                get().dispose();
                onError(ex);
            }
        }
    }

    @Override
    public void onError(Throwable error) {
        if (!isDisposed()) {
            // Storing DISPOSED first means a second onError, or an onComplete after this, is
            // ignored even if the callback throws.
            lazySet(DisposableHelper.DISPOSED);

            try {
                onErrorConsumer.accept(error);
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                // A throwing error callback is reported to the global handler together with the
                // original error.
                RxJavaPlugins.onError(new CompositeException(error, ex));
            }
        }
    }

    @Override
    public void onComplete() {
        if (!isDisposed()) {
            lazySet(DisposableHelper.DISPOSED);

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
        // Stores DISPOSED and disposes the held upstream, so any later signal is ignored.
        DisposableHelper.dispose(this);
    }

    public boolean isDisposed() {
        return get() == DisposableHelper.DISPOSED;
    }

}
