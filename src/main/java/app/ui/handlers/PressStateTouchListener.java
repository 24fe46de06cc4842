/*
 * Touch listener with two modes chosen by kind: kind 0 mirrors a finger press onto both the
 * touched view and the HSL fragment's presenter, and any other kind forwards every event to a
 * gesture detector.
 */
package app.ui.handlers;

import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;

import app.loader2.PressablePresenter;

import com.camerasideas.instashot.fragment.video.VideoHslFragment;

// ========== Press state touch ==========

public final class PressStateTouchListener implements View.OnTouchListener {
    public final int kind;
    public final Object target;

    public PressStateTouchListener(Object t, int kind) {
        this.kind = kind; target = t;
    }

    @Override public final boolean onTouch(View v, MotionEvent e) {
        switch (kind) {
            case 0: { VideoHslFragment obj = (VideoHslFragment) target;
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.setPressed(true);
                ((PressablePresenter) obj.mPresenter).setPressed(true);
                // Returning true for DOWN is what lets the view receive the later UP or CANCEL
                // events of the same gesture.
                return true;
            // UP and CANCEL both end the press, so a gesture cut off by cancel never
            // leaves the pressed state set.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                v.setPressed(false);
                ((PressablePresenter) obj.mPresenter).setPressed(false);
                // Only a finished lift counts as a click; a cancelled gesture clears the press
                // without clicking.
                if (e.getAction() == MotionEvent.ACTION_UP) v.performClick();
                return true;
        }
        // Other actions, such as moves, are left unconsumed.
        return false;
    }
            default: { GestureDetectorCompat detector = (GestureDetectorCompat) target;
        detector.onTouchEvent(e);
        // The detector's own result is ignored, and every event is consumed.
        return true;
    }
        }
    }
}
