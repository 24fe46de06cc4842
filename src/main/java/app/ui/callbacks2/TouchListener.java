/*
 * Touch listener whose kind code selects one of three behaviours. Kind 0 gives a press-and-hold
 * compare on the tone curve screen. Kind 1 moves focus to the text animation layout and lets the
 * touch continue. Any other kind hands the event to the target's own handler and returns its
 * result.
 */
package app.ui.callbacks2;

import android.view.MotionEvent;
import android.view.View;

import com.camerasideas.instashot.fragment.image.ImageToneCurveFragment;
import com.camerasideas.instashot.fragment.video.animation.VideoTextAnimationFragment;
import com.my.target.f5_2;

import app.ui.callbacks.MvpFragment;

import app.presenter.ToneCurvePresenter;

public final class TouchListener implements View.OnTouchListener {
    public final int kind;
    public final Object target;

    public TouchListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int i = this.kind;
        if (i == 0) {
            ImageToneCurveFragment fragment = (ImageToneCurveFragment) this.target;
            int action = motionEvent.getAction();
            // Returning true on ACTION_DOWN claims the gesture, so the matching UP or CANCEL event
            // reaches this listener and the original is hidden again.
            if (action == MotionEvent.ACTION_DOWN) {
                view.setPressed(true);
                ((ToneCurvePresenter) ((MvpFragment) fragment).mPresenter).setShowOriginal(true);
                return true;
            }
            // Both UP and CANCEL restore the edited view and clear the pressed state, but only UP
            // counts as a click and calls performClick.
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                view.setPressed(false);
                ((ToneCurvePresenter) ((MvpFragment) fragment).mPresenter).setShowOriginal(false);
                if (action == MotionEvent.ACTION_UP) {
                    view.performClick();
                }
                return true;
            }
            return false;
        }
        if (i == 1) {
            ((VideoTextAnimationFragment) this.target).mInAnimationLayout.requestFocus();
            // Returning false lets the touch continue to the view's normal handling after the
            // focus request.
            return false;
        }
        return f5_2.a((f5_2.b) this.target, view, motionEvent);
    }
}
