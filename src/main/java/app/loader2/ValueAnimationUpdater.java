/*
 * On each animator frame, stores the animated Float in the item's animation value, lets a
 * CompositeItem react to the change, and then redraws the owner presenter's PreviewView. The hook
 * runs before the refresh, so the redraw sees any state the item derives from the new value. Items
 * that are not composite only get the new value and the redraw.
 */
package app.loader2;

import android.animation.ValueAnimator;

import java.util.Objects;

import app.loader.AnimatedItem;
import app.loader.CompositeItem;
import app.presenter.BasePresenter;
import app.view.PreviewView;

public final class ValueAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final AnimationPresenter owner;
    public final AnimatedItem variable;

    public ValueAnimationUpdater(AnimationPresenter tracker, AnimatedItem field) {
        this.owner = tracker;
        this.variable = field;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator value) {
        AnimationPresenter owner = this.owner;
        AnimatedItem variable = this.variable;
        Objects.requireNonNull(owner);
        variable.animationValue = (Float) value.getAnimatedValue();
        if (variable instanceof CompositeItem) {
            ((CompositeItem) variable).onAnimationValueChanged();
        }

        ((PreviewView) ((BasePresenter) owner).view).refresh();
    }
}
