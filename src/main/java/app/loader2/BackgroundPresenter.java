/*
 * Only holds the static sState and passes the fragment to BaseVideoPresenter, which provides the
 * player and clip managers.
 */
package app.loader2;

import com.camerasideas.instashot.fragment.video.VideoBackgroundFragment;

/** Presenter of the clip background screen. */
public class BackgroundPresenter extends BaseVideoPresenter<VideoBackgroundFragment> {
    public static int sState;

    public BackgroundPresenter(VideoBackgroundFragment view) {
        super(view);
    }
}
