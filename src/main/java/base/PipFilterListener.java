package base;

import com.camerasideas.instashot.fragment.video.PipFilterFragment;

/** Hears of the picture-in-picture filter screen's filters changing, for that screen. */
public class PipFilterListener {
    public final PipFilterFragment mFragment;

    public PipFilterListener(PipFilterFragment fragment) {
        this.mFragment = fragment;
    }
}
