package app.loader2;

import com.camerasideas.instashot.fragment.video.VideoHslFragment;

import app.filter.model.HslProperty;
import app.media.MediaClip;

/**
 * Presenter of the colour (HSL) screen: sets the hue, saturation and lightness of the clip's
 * colours; while its compare button is held down the clip shows without them.
 */
public class PressablePresenter extends BaseVideoPresenter<VideoHslFragment> {
    public boolean pressed;
    /** The clip the colours are set on: the selected one. */
    public final MediaClip mediaClip = mediaClipManager.getSelectedClip();
    /** The clip's colours, kept aside while compare is held. */
    public final HslProperty savedHsl = new HslProperty();

    public PressablePresenter(VideoHslFragment view) {
        super(view);
    }

    public void setPressed(boolean pressed) {
        if (mediaClip != null && this.pressed != pressed) {
            HslProperty hsl = mediaClip.filterProperty.getHslProperty();
            if (pressed) {
                savedHsl.copyFrom(hsl);
                hsl.reset();
            } else {
                hsl.copyFrom(savedHsl);
            }
            redraw(mediaClip);
        }
        this.pressed = pressed;
    }

    /** Sets the colour's hue, saturation or lightness (component 0, 1 or 2) on the clip, as a step from its default. */
    public void setHsl(int color, int component, float shift) {
        if (mediaClip != null) {
            mediaClip.filterProperty.getHslProperty().setShift(color, component, shift);
            redraw(mediaClip);
        }
    }
}
