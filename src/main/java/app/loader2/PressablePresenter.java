package app.loader2;

import com.camerasideas.instashot.fragment.video.VideoHslFragment;

/** Presenter of the colour (HSL) screen: whether its compare button is held down, showing the original. */
public class PressablePresenter extends BaseVideoPresenter<VideoHslFragment> {
    public boolean pressed;

    public PressablePresenter(VideoHslFragment view) {
        super(view);
    }

    public void setPressed(boolean pressed) {
        this.pressed = pressed;
    }
}
