package hints;

import com.camerasideas.instashot.R;

/** The hints the editor shows, by their text. */
public final class Hints {
    public static final int KEYFRAME_ADDED = R.string.hint_keyframe_added;
    public static final int KEYFRAME_REMOVED = R.string.hint_keyframe_removed;

    private Hints() {
    }
}
