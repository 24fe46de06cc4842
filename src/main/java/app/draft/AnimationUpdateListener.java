/*
 * Copies an animator's current float value into an item's progress field and redraws a view on
 * each animation frame. The kind chosen at construction decides how owner is read: kind 0 treats
 * it as an ItemAnimationHelper and refreshes its presenter's EditorView, while any other kind
 * treats it as a UriProcessor and refreshes its PreviewView.
 */
package app.draft;

import app.presenter.BasePresenter;


import android.animation.ValueAnimator;

import java.util.Objects;

import app.loader.BaseItem;
import app.loader.EditableItem;


import app.processor.UriProcessor;

import app.view.PreviewView;

import app.view.EditorView;

public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;

    public final Object owner;

    public final BaseItem target;

    public AnimationUpdateListener(Object object, BaseItem mediaFile, int kind) {
        this.kind = kind;
        this.owner = object;
        this.target = mediaFile;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.kind) {
            case 0:
                {
                    ItemAnimationHelper helper = (ItemAnimationHelper) this.owner;
                    // For kind 0 the target must be an EditableItem, or this cast throws
                    // ClassCastException; after the cast it is only used through BaseItem.
                    BaseItem item = (EditableItem) this.target;
                    Objects.requireNonNull(helper);
                    // The animator must produce Float values, or this cast throws
                    // ClassCastException on the first frame.
                    item.progress = (Float) valueAnimator.getAnimatedValue();
                    ((EditorView) ((BasePresenter) helper.presenter).view).refresh();
                    return;
                }
            default:
                {
                    UriProcessor processor = (UriProcessor) this.owner;
                    BaseItem item = this.target;
                    Objects.requireNonNull(processor);
                    item.progress = (Float) valueAnimator.getAnimatedValue();
                    ((PreviewView) processor.view).refresh();
                    return;
                }
        }
    }
}
