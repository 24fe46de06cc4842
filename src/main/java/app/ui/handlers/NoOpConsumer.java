/*
 * Two shared consumers that accept a View (kind 0) or a Boolean (kind 1) and do nothing with it.
 */
package app.ui.handlers;

import android.view.View;

import app.util.ResultConsumer;

public final class NoOpConsumer implements ResultConsumer {
    public static final NoOpConsumer VIEW_CONSUMER = new NoOpConsumer(0);
    public static final NoOpConsumer BOOLEAN_CONSUMER = new NoOpConsumer(1);
    public final int kind;

    public NoOpConsumer(int k) { kind = k; }

    @Override public final void accept(Object arg) {
        // The casts still run, so a value of another type throws ClassCastException.
        switch (kind) {
            case 0: { View it = (View) arg;
    } break;
            default: { Boolean it = (Boolean) arg; } break;
        }
    }
}
