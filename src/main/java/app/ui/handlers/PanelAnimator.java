package app.ui.handlers;

import android.animation.ValueAnimator;
import android.view.View;

import com.tokaracamara.android.verticalslidevar.AdsorptionSeekBar;

/**
 * A seek-bar panel that opens out of its arrow and folds back into it: the panel's width and its
 * margin on the given side (0 right, 1 left), the arrow's turn and the seek bar's alpha move together.
 */
public final class PanelAnimator {
    public final View content;
    public final AdsorptionSeekBar seekBar;
    public final View arrow;
    public final Bounds bounds;
    public final int side;
    public boolean expanded;

    /** The panel's width, margin and the arrow's turn, folded (start) and open (end). */
    public static final class Bounds {
        public final int widthStart;
        public final int widthEnd;
        public final int marginStart;
        public final int marginEnd;
        public final int rotation;

        public Bounds(int widthStart, int widthEnd, int marginStart, int marginEnd, int rotation) {
            this.widthStart = widthStart;
            this.widthEnd = widthEnd;
            this.marginStart = marginStart;
            this.marginEnd = marginEnd;
            this.rotation = rotation;
        }
    }

    public PanelAnimator(View content, AdsorptionSeekBar seekBar, View arrow, Bounds bounds, int side) {
        this.content = content;
        this.seekBar = seekBar;
        this.arrow = arrow;
        this.bounds = bounds;
        this.side = side;
        arrow.setOnClickListener(v -> toggle());
    }

    public int interpolate(int start, int end, float fraction) {
        return Math.round(start + (end - start) * fraction);
    }

    public void toggle() {
        expanded = !expanded;
        ValueAnimator animator = expanded ? ValueAnimator.ofFloat(0f, 1f) : ValueAnimator.ofFloat(1f, 0f);
        if (side == 0) {
            animator.addUpdateListener(expanded ? new LayoutAnimationUpdater(this, side) : new ReverseLayoutUpdater(this, side));
        } else {
            animator.addUpdateListener(expanded ? new PanelAnimUpdater(this, side) : new PanelAnimUpdaterAlt(this, side));
        }
        animator.setDuration(200).start();
    }

    /** Shows or hides the panel once the pending layout is done. */
    public void show(boolean visible) {
        content.post(side == 0 ? new VisibilityRunnable2(this, visible, 0) : new VisibilityRunnable(this, visible, 0));
    }

    /** Sets the seek bar once the pending layout is done. */
    public void setProgress(float progress) {
        content.post(new SeekBarProgressRunnable(this, progress));
    }
}
