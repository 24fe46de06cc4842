/*
 * Result consumers whose four shared instances differ only in the argument type they expect: kind
 * 0 takes a View, and kinds 1 to 3 take a Boolean.
 */
package app.ui.handlers;

import android.view.View;

import app.util.ResultConsumer;

public final class FlagConsumer implements ResultConsumer {
        public static final FlagConsumer NO_OP_VIEW = new FlagConsumer(0);
    public static final FlagConsumer TOGGLE_CONSUMER = new FlagConsumer(1);
    public static final FlagConsumer CURVE_CONSUMER = new FlagConsumer(2);
    public static final FlagConsumer FLAG_CONSUMER = new FlagConsumer(3);
    public final int kind;

    public FlagConsumer(int k) { kind = k; }

    @Override public final void accept(Object arg) {
        // Each branch only casts its argument and discards it, so a value of the wrong type throws
        // ClassCastException and a value of the right type has no effect.
        switch (kind) {
            case 0: { View it = (View) arg;
    } break;
            case 1: { Boolean it = (Boolean) arg; } break;
            case 2: { Boolean it = (Boolean) arg;
    } break;
            default: { Boolean it = (Boolean) arg; } break;
        }
    }
}
