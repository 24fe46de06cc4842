package app.loader2;

import app.presenter.BasePresenter;

/** Presenter of the text animation screen: how long the animation lasts. */
public class TextAnimationPresenter extends BasePresenter<Object> {
    /** Turns a place on the duration bar (0 to 1) into microseconds, up to five seconds. */
    public final TimeConverter timeConverter = ratio -> (long) (ratio * 5_000_000L);

    public interface TimeConverter {
        long toTime(float ratio);
    }

    public TextAnimationPresenter(Object view) {
        super(view);
    }
}
