/*
 * Adapts a Runnable to a Choreographer frame callback, running it when the frame arrives and
 * ignoring the frame time.
 */
package app.dispatch2;

import android.view.Choreographer;

public final class RunnableFrameCallback implements Choreographer.FrameCallback {
    public final Runnable runnable;

    public RunnableFrameCallback(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        this.runnable.run();
    }
}
