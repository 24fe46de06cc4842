// Stand-in: part of the app's own Rx copy (only the members the app calls).
package app.rx.android;

import android.view.View;

import app.disposable.MainThreadDisposable;
import app.util.AppUtils2;
import reactive.Observable;
import reactive.Observer;

/** Emits the view on each click; disposing removes the click listener on the main thread. */
public final class ViewClickObservable extends Observable<View> {
    public final View view;

    public ViewClickObservable(View view) {
        this.view = view;
    }

    @Override
    protected void subscribeActual(Observer<? super View> observer) {
        // Clicks are heard on the main thread only; elsewhere the observer is failed.
        if (!AppUtils2.checkMainThread(observer)) {
            return;
        }
        Listener listener = new Listener(view, observer);
        observer.onSubscribe(listener);
        view.setOnClickListener(listener);
    }

    static final class Listener extends MainThreadDisposable implements View.OnClickListener {
        final View view;
        final Observer<? super View> observer;

        Listener(View view, Observer<? super View> observer) {
            this.view = view;
            this.observer = observer;
        }

        @Override
        public void onClick(View v) {
            if (!isDisposed()) {
                observer.onNext(v);
            }
        }

        @Override
        public void onDispose() {
            view.setOnClickListener(null);
        }
    }
}
