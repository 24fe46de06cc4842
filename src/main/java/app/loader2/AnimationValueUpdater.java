/*
 * On each animator frame, copies the animated Float into the overlay item's animation value, then
 * asks the owner presenter's preview view to redraw so the new value shows. The overlay item must
 * also be an AnimatedItem, and the owner must be a BasePresenter whose view is a PreviewView, or
 * the casts throw.
 */
package app.loader2;

import android.animation.ValueAnimator;

import java.util.Objects;

import app.loader.AnimatedItem;
import app.loader.OverlayItem;
import app.presenter.BasePresenter;
import app.view.PreviewView;

public final class AnimationValueUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final AnimationPresenter owner;
    public final OverlayItem variable;

    public AnimationValueUpdater(AnimationPresenter tracker, OverlayItem field) {
        this.owner = tracker;
        this.variable = field;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator value) {
        AnimationPresenter owner = this.owner;
        OverlayItem variable = this.variable;
        Objects.requireNonNull(owner);
        ((AnimatedItem) variable).animationValue = (Float) value.getAnimatedValue();
        ((PreviewView) ((BasePresenter) owner).view).refresh();
    }
}
