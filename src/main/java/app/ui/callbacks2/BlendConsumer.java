/*
 * Two shared consumers that cast the incoming value to Boolean and then return without acting on
 * it, so a value of any other type throws a ClassCastException.
 */
package app.ui.callbacks2;

import app.util.ResultConsumer;

public final class BlendConsumer implements ResultConsumer {
    public static final BlendConsumer FRAGMENT_INSTANCE;
    public static final BlendConsumer NOOP_INSTANCE;
    public final int kind;

    public BlendConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object o) {
        Boolean bool;
        if (this.kind == 0) {
            bool = (Boolean) o;
            return;
        }
        bool = (Boolean) o;
    }

    static {
        FRAGMENT_INSTANCE = new BlendConsumer(0);
        NOOP_INSTANCE = new BlendConsumer(1);
    }
}
