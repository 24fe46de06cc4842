/*
 * Applies ValueAnimator updates in one of two ways, chosen by kind. Kind 0 writes the animated
 * Float into an animated item and refreshes the presenter's preview. Any other kind moves a seek
 * bar drawable horizontally and invalidates it. owner and payload are untyped and cast on every
 * frame, so each must match its kind or a ClassCastException follows.
 */
package app.loader2;

import android.animation.ValueAnimator;
import android.graphics.RectF;

import app.loader.AnimatedItem;
import app.loader.BaseItem;

import com.camerasideas.track.seekbar.SeekBarDrawable;

import graphics.GpuFilterBase;

import app.view.PreviewView;

public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final Object owner;
    public final Object payload;
    public final int kind;

    public AnimationUpdateListener(Object owner, Object payload, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // Kind 0 expects owner to be an AnimationPresenter whose view is a PreviewView, and
        // payload to be an AnimatedItem.
        if (kind == 0) {
            AnimationPresenter presenter = (AnimationPresenter) owner;
            BaseItem item = (BaseItem) payload;
            ((AnimatedItem) item).animationValue = (Float) animator.getAnimatedValue();
            ((PreviewView) presenter.view).refresh();
        } else {
            SeekBarDrawable drawable = (SeekBarDrawable) owner;
            RectF source = (RectF) payload;
            float offset = SeekBarDrawable.DEFAULT_OFFSET;
            float floatValue = (Float) animator.getAnimatedValue();
            // Shift a copy of the source rectangle horizontally by the animated value.
            RectF bounds = new RectF();
            // Offsetting a copy leaves source untouched, so every frame starts from the same
            // rectangle: a source with left 0 and an animated value of 12 gives left 12 on that
            // frame, not 12 added to the previous frame's position.
            bounds.set(source);
            bounds.offset(floatValue, 0.0F);
            // The new bounds are stored and recomputed before the changed flag is raised and the
            // drawable is invalidated.
            drawable.bounds = bounds;
            drawable.updateBounds();
            drawable.boundsChanged = true;
            ((GpuFilterBase) drawable).invalidate();
        }
    }

}
