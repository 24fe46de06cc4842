/*
 * Touch listener that claims every touch event, so a view using it never runs its own touch
 * handling; the single shared instance holds no state.
 */
package app.ui.handlers;

import android.view.MotionEvent;
import android.view.View;

public final class ConsumeTouchListener implements View.OnTouchListener {
    public static final ConsumeTouchListener INSTANCE = new ConsumeTouchListener();

    @Override public final boolean onTouch(View v, MotionEvent e) {
    return true;
}
}
