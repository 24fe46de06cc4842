/*
 * A touch listener with one shared instance that consumes every touch event it receives, so the
 * touched view never sees them.
 */
package app.ui.callbacks2;

import android.view.MotionEvent;
import android.view.View;

public final class ConsumingTouchListener implements android.view.View.OnTouchListener {
    public static final ConsumingTouchListener INSTANCE = new ConsumingTouchListener();

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Swallow every touch event
        return true;
    }
}
