package app.tasks;

import app.rx.functions.Consumer;
import app.util.Logger2;

/** Hands one value to the callback, if there is one, on the thread it is posted to. */
public final class CallbackRunnable implements Runnable {
    public final Consumer callback;
    public final Object value;

    public CallbackRunnable(Consumer callback, Object value) {
        this.callback = callback;
        this.value = value;
    }

    @Override
    public void run() {
        if (callback == null) {
            return;
        }
        try {
            callback.accept(value);
        } catch (Exception e) {
            Logger2.error("ConfigLoader", "callback failed", e);
        }
    }
}
