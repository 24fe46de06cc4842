// Stand-in: part of the app's own Rx copy (only the members the app calls).
package dl;

import app.handles.ActionHandle;
import app.rx.functions.Actions;
import app.rx.functions.Consumer;
import app.rx.operators.GpuFilterBase;
import disposable.Disposable;
import helpers.DisposableHelper;
import plugins.Plugins;
import reactive.ObservableSource;
import reactive.Observer;

/** Hands the subscription handle to a consumer before the subscriber gets it. */
public final class e_2<T> extends GpuFilterBase<T, T> {
    public final Consumer<? super Disposable> onSubscribe;

    public e_2(ObservableSource<T> source, Consumer<? super Disposable> onSubscribe) {
        super(source);
        this.onSubscribe = onSubscribe;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        source.subscribe(new Observer<T>() {
            Disposable upstream;

            @Override
            public void onSubscribe(Disposable d) {
                try {
                    onSubscribe.accept(d);
                } catch (Throwable e) {
                    Plugins.stateOf(e);
                    d.dispose();
                    upstream = DisposableHelper.DISPOSED;
                    observer.onSubscribe(new ActionHandle(Actions.EMPTY));
                    observer.onError(e);
                    return;
                }
                if (DisposableHelper.validate(upstream, d)) {
                    upstream = d;
                    // The subscriber gets d itself; RxJava's doOnSubscribe passes its own observer
                    // instead, routing dispose through the operator.
                    observer.onSubscribe(d);
                }
            }

            @Override
            public void onNext(T t) {
                if (upstream != DisposableHelper.DISPOSED) {
                    observer.onNext(t);
                }
            }

            @Override
            public void onError(Throwable e) {
                // A late error is dropped here; RxJava sends it to RxJavaPlugins.onError.
                if (upstream != DisposableHelper.DISPOSED) {
                    observer.onError(e);
                }
            }

            @Override
            public void onComplete() {
                if (upstream != DisposableHelper.DISPOSED) {
                    observer.onComplete();
                }
            }
        });
    }
}
