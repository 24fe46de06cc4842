// Stand-in: part of the app's own Rx copy (only the members the app calls).
package app.rx.operators;

import java.util.concurrent.atomic.AtomicBoolean;

import app.rx.functions.Action;
import disposable.Disposable;
import helpers.DisposableHelper;
import plugins.Plugins;
import plugins.RxJavaPlugins;
import reactive.ObservableSource;
import reactive.Observer;

/** Runs the action once after the stream ends with an error or completion, or is disposed. */
public final class DoFinallyStream<T> extends GpuFilterBase<T, T> {
    public final Action onFinally;

    public DoFinallyStream(ObservableSource<T> source, Action onFinally) {
        super(source);
        this.onFinally = onFinally;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        source.subscribe(new FinallyObserver<>(observer, onFinally));
    }

    /**
     * Unlike the Rx library's doFinally observer, this one offers no queue fusion to its
     * downstream, so every item passes through onNext.
     */
    static final class FinallyObserver<T> extends AtomicBoolean implements Observer<T>, Disposable {
        final Observer<? super T> downstream;
        final Action onFinally;
        Disposable upstream;

        FinallyObserver(Observer<? super T> downstream, Action onFinally) {
            this.downstream = downstream;
            this.onFinally = onFinally;
        }

        @Override
        public void onSubscribe(Disposable d) {
            if (DisposableHelper.validate(upstream, d)) {
                upstream = d;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T t) {
            downstream.onNext(t);
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
            runFinally();
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
            runFinally();
        }

        @Override
        public void dispose() {
            upstream.dispose();
            runFinally();
        }

        void runFinally() {
            if (compareAndSet(false, true)) {
                try {
                    onFinally.run();
                } catch (Throwable e) {
                    Plugins.stateOf(e);
                    RxJavaPlugins.onError(e);
                }
            }
        }
    }
}
