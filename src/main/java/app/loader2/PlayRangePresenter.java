package app.loader2;

import java.util.ArrayList;
import java.util.List;

import app.playback.PlayRangeView;
import app.presenter.BasePresenter;

/** The play-range list's presenter: the ranges it shows. */
public class PlayRangePresenter extends BasePresenter<PlayRangeView> {
    public static int MODE;

    public final List<PlayRange> ranges = new ArrayList<>();

    public PlayRangePresenter(PlayRangeView view) {
        super(view);
    }

    /** The range at index; null outside the list. */
    public PlayRange getItem(int index) {
        return index >= 0 && index < ranges.size() ? ranges.get(index) : null;
    }
}
