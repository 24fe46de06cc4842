package app.ui.handlers;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Width, one horizontal margin, arrow rotation and content alpha all follow the same animated
 * progress, so the panel parts stay in step.
 */
public final class PanelAnimUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final PanelAnimator holder;
    public final int mode;

    public PanelAnimUpdater(PanelAnimator holder, int mode) {
        this.holder = holder;
        this.mode = mode;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        PanelAnimator holder = this.holder;
        int mode = this.mode;

        // The animator must produce Float values. Values of another type throw on the cast.
        float animatedValue = (float) animation.getAnimatedValue();

        // Assumes the content view sits in a FrameLayout, because the layout params are cast to
        // FrameLayout.LayoutParams.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.content.getLayoutParams();
        PanelAnimator.Bounds bounds = holder.bounds;

        // Update width
        layoutParams.width = holder.interpolate(bounds.widthStart, bounds.widthEnd, animatedValue);

        // Update horizontal margins based on mode
        if (mode == 0) {
            layoutParams.rightMargin = holder.interpolate(bounds.marginStart, bounds.marginEnd, animatedValue);
        } else {
            layoutParams.leftMargin = holder.interpolate(bounds.marginStart, bounds.marginEnd, animatedValue);
        }

        // The edited params must be set back on the view for the new width and margin to take
        // effect.
        holder.content.setLayoutParams(layoutParams);

        // Update rotation on arrow view
        View arrow = holder.arrow;
        PanelAnimator.Bounds rotBounds = holder.bounds;
        arrow.setRotation(holder.interpolate(0, rotBounds.rotation, animatedValue));

        // Update content alpha
        holder.seekBar.setAlpha(animatedValue);
    }
}
