package app.playback;

/** The play-range list as its presenter drives it. */
public interface PlayRangeView {
    void showItem(Object range);
}
