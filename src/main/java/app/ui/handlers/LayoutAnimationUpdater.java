/*
 * Per-frame update for a panel animation that drives the content width, one horizontal margin, the
 * arrow rotation and the seek bar alpha of the shared PanelAnimator from one animated value, so
 * all four stay in step.
 */
package app.ui.handlers;

import android.animation.ValueAnimator;
import android.widget.FrameLayout;

public final class LayoutAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final PanelAnimator host;
    public final int side;

    public LayoutAnimationUpdater(PanelAnimator h, int s) {
        host = h; side = s;
    }

    @Override public final void onAnimationUpdate(ValueAnimator animator) {
        // The animator must produce Float values or this cast fails; the same fraction becomes the
        // alpha, so 0 is transparent and 1 is opaque.
        float fraction = (float) animator.getAnimatedValue();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) host.content.getLayoutParams();
        params.width = host.interpolate(host.bounds.widthStart, host.bounds.widthEnd, fraction);
        // Side 0 animates the right margin, and any other side animates the left margin.
        if (side == 0) {
            params.rightMargin = host.interpolate(host.bounds.marginStart, host.bounds.marginEnd, fraction);
        } else {
            params.leftMargin = host.interpolate(host.bounds.marginStart, host.bounds.marginEnd, fraction);
        }
        // Setting the params back on the view is what makes the new width and margin take effect.
        host.content.setLayoutParams(params);
        host.arrow.setRotation(host.interpolate(0, host.bounds.rotation, fraction));
        host.seekBar.setAlpha(fraction);
    }
}
