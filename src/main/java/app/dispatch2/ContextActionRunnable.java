package app.dispatch2;

import android.content.Context;

/**
 * A deferred start-up step that needs a Context; kind 0 writes the app's ahead-of-time profile,
 * and this build ships none, so there is nothing to write.
 */
public final class ContextActionRunnable implements Runnable {
    public final Context context;
    public final int kind;

    public ContextActionRunnable(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
