package app.ui.handlers;

import android.view.View;

import java.util.concurrent.TimeUnit;

import app.rx.android.ViewClickObservable;

/** A view whose clicks reach its listener at most once a second, so a double tap acts once. */
public final class ClickTarget {
    public final View view;

    public ClickTarget(View view, View.OnClickListener listener) {
        this.view = view;
        new ViewClickObservable(view).throttleFirst(1, TimeUnit.SECONDS).subscribe(new TaskResultConsumer(this, listener, 0));
    }
}
