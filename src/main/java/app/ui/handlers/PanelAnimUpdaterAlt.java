/*
 * On each animation frame, grows or shrinks a panel's width and one side margin between the bounds
 * held by its PanelAnimator. The same frame value also turns the panel's arrow and sets the seek
 * bar's alpha.
 */
package app.ui.handlers;

import android.animation.ValueAnimator;
import android.widget.FrameLayout;

/**
 * Applies the same per-frame updates as PanelAnimUpdater, in the same order, for the same
 * PanelAnimator bounds.
 */
public final class PanelAnimUpdaterAlt implements ValueAnimator.AnimatorUpdateListener {
    public final PanelAnimator holder;
    public final int mode;

    public PanelAnimUpdaterAlt(PanelAnimator holder, int mode) {
        this.holder = holder;
        this.mode = mode;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        PanelAnimator panelHolder = this.holder;
        int updateMode = this.mode;

        // The cast needs an animator that produces Float values; an integer-valued animator would
        // throw ClassCastException here.
        float progress = (float) valueAnimator.getAnimatedValue();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) panelHolder.content.getLayoutParams();
        PanelAnimator.Bounds bounds = panelHolder.bounds;

        layoutParams.width = panelHolder.interpolate(bounds.widthStart, bounds.widthEnd, progress);

        // Mode 0 animates the right margin; every other mode animates the left one, and the
        // opposite margin keeps its current value.
        if (updateMode == 0) {
            layoutParams.rightMargin = panelHolder.interpolate(panelHolder.bounds.marginStart, panelHolder.bounds.marginEnd, progress);
        } else {
            layoutParams.leftMargin = panelHolder.interpolate(panelHolder.bounds.marginStart, panelHolder.bounds.marginEnd, progress);
        }

        // Writing the params back is needed because changing fields on the params object alone
        // does not request a new layout.
        panelHolder.content.setLayoutParams(layoutParams);
        panelHolder.arrow.setRotation(panelHolder.interpolate(0, panelHolder.bounds.rotation, progress));
        // The raw progress is used as alpha, so the seek bar is fully transparent at 0 and fully
        // opaque at 1.
        panelHolder.seekBar.setAlpha(progress);
    }
}
