package videoview;

/** A list of audio as its presenter drives it. */
public interface AudioListView {
    void showProgressBar(boolean show);
}
