/*
 * Per-frame update that moves the shared PanelAnimator's content width, one side margin, arrow
 * rotation and seek bar alpha together from a single animated fraction.
 */
package app.ui.handlers;

import android.animation.ValueAnimator;
import android.widget.FrameLayout;

public final class ReverseLayoutUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final PanelAnimator host;
    public final int side;

    public ReverseLayoutUpdater(PanelAnimator h, int s) {
        host = h; side = s;
    }

    @Override public final void onAnimationUpdate(ValueAnimator animator) {
        // The animated value must be a Float or the cast throws; it also serves directly as the
        // seek bar alpha, from transparent at 0 to opaque at 1.
        float fraction = (float) animator.getAnimatedValue();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) host.content.getLayoutParams();
        params.width = host.interpolate(host.bounds.widthStart, host.bounds.widthEnd, fraction);
        // Side 0 drives the right margin, and every other side drives the left margin.
        if (side == 0) {
            params.rightMargin = host.interpolate(host.bounds.marginStart, host.bounds.marginEnd, fraction);
        } else {
            params.leftMargin = host.interpolate(host.bounds.marginStart, host.bounds.marginEnd, fraction);
        }
        // The params only take effect once they are set back on the content view.
        host.content.setLayoutParams(params);
        host.arrow.setRotation(host.interpolate(0, host.bounds.rotation, fraction));
        host.seekBar.setAlpha(fraction);
    }
}
