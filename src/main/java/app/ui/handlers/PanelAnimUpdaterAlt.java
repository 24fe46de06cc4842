package app.ui.handlers;

import android.animation.ValueAnimator;
import android.widget.FrameLayout;

/**
 * Applies the same per-frame updates as PanelAnimUpdater, in the same order, for the same
 * PanelHolder bounds.
 */
public final class PanelAnimUpdaterAlt implements ValueAnimator.AnimatorUpdateListener {
    public final PanelHolder holder;
    public final int mode;

    public PanelAnimUpdaterAlt(PanelHolder holder, int mode) {
        this.holder = holder;
        this.mode = mode;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        PanelHolder panelHolder = this.holder;
        int updateMode = this.mode;

        // Requires an animator that yields Float values. Any other type throws on the cast.
        float progress = (float) valueAnimator.getAnimatedValue();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) panelHolder.panelView.getLayoutParams();
        PanelHolder.Bounds bounds = panelHolder.bounds;

        layoutParams.width = panelHolder.interpolate(bounds.minWidth, bounds.maxWidth, progress);

        // Mode 0 animates the right margin and any other mode the left.
        if (updateMode == 0) {
            layoutParams.rightMargin = panelHolder.interpolate(panelHolder.bounds.minMargin, panelHolder.bounds.maxMargin, progress);
        } else {
            layoutParams.leftMargin = panelHolder.interpolate(panelHolder.bounds.minMargin, panelHolder.bounds.maxMargin, progress);
        }

        // Re-applying the params is what makes the width and margin change visible.
        panelHolder.panelView.setLayoutParams(layoutParams);
        panelHolder.arrowView.setRotation(panelHolder.interpolate(0, panelHolder.bounds.maxRotation, progress));
        panelHolder.contentView.setAlpha(progress);
    }
}
