/*
 * Each preview builds a ValueAnimator and hands it to play, which cancels the previous one, sets
 * the 500 ms duration and posts the start. The update listener on each animator drives the
 * CompositeItem, which is sized by the text's length.
 */
package app.loader2;

import android.animation.ValueAnimator;

import app.loader.CompositeItem;
import app.presenter.BasePresenter;
import app.view.PreviewView;

/** The animation panel's presenter: plays the in, out and loop animations on the previewed item. */
public class AnimationPresenter extends BasePresenter<PreviewView> {
    public static final long DURATION = 500L;
    public final CompositeItem item;
    private ValueAnimator animator;

    public AnimationPresenter(PreviewView view, String text) {
        super(view);
        item = new CompositeItem(text.length());
    }

    public void previewIn() {
        play(ValueAnimator.ofFloat(0f, 1f)).addUpdateListener(new AnimationUpdateListener(this, item, 0));
    }

    public void previewOut() {
        play(ValueAnimator.ofFloat(1f, 0f)).addUpdateListener(new AnimationValueUpdater(this, item));
    }

    public void previewLoop() {
        ValueAnimator loop = play(ValueAnimator.ofFloat(0f, 1f));
        // There and back: the letters appear one by one, then go again.
        loop.setRepeatCount(1);
        // With one reverse repeat, the loop runs 0 to 1 and back to 0, taking twice DURATION: 1000
        // ms.
        loop.setRepeatMode(ValueAnimator.REVERSE);
        loop.addUpdateListener(new ValueAnimationUpdater(this, item));
    }

    private ValueAnimator play(ValueAnimator next) {
        if (animator != null) {
            animator.cancel();
        }
        animator = next;

        next.setDuration(DURATION);
        handler.post(() -> {
            // Drops this start if another preview or onDestroy replaced the animator before the
            // post ran, so quick taps start only the latest one.
            if (animator == next) {
                next.start();
            }
        });
        return next;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulling the field also makes any still-posted start fail its identity check.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }
}
