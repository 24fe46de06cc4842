package presenters;

import java.util.Arrays;

import app.filter.model.HslProperty;
import app.loader2.PipBasePresenter;

import com.camerasideas.instashot.common.ClipUtils;
import com.camerasideas.instashot.fragment.image.PipHslDetailPanel;

/**
 * Presenter of the picture-in-picture HSL panel: hue, saturation and lightness shifts of one colour
 * (red, orange, yellow, green, aqua, blue, purple or magenta), kept in the PiP clip's HSL.
 */
public class PipHslDetailPresenter extends PipBasePresenter<PipHslDetailPanel> {
    public final float[] hsl = new float[3];
    public int colorIndex;

    public PipHslDetailPresenter(PipHslDetailPanel view) {
        super(view);
    }

    /** Picks the colour to shift; the shifts become that colour's in the clip. */
    public void selectColor(int index) {
        colorIndex = index;
        float[] range = range();
        if (range != null) {
            hsl[0] = range[0];
            hsl[1] = range[1] - 1f;
            hsl[2] = range[2] - 1f;
        }
    }

    /** Sets one shift (0 hue, 1 saturation, 2 lightness) of the picked colour on the clip and hands the clip to the player. */
    public void setShift(int which, float shift) {
        hsl[which] = shift;
        float[] range = range();
        if (range != null) {
            range[0] = hsl[0];
            range[1] = 1f + hsl[1];
            range[2] = 1f + hsl[2];
            ClipUtils.update(pipClip);
        }
    }

    /** Takes the shifts, and the clip's HSL, back to none, and the bars with them. */
    public void resetHsl() {
        Arrays.fill(hsl, 0f);
        if (pipClip != null) {
            pipClip.mediaInfo.filterProperty.getHslProperty().reset();
            ClipUtils.update(pipClip);
        }
        view.showColor(colorIndex);
    }

    /** The picked colour's range in the clip's HSL (its live array), or null without a PiP clip. */
    private float[] range() {
        if (pipClip == null) {
            return null;
        }
        HslProperty property = pipClip.mediaInfo.filterProperty.getHslProperty();
        return new float[][]{property.getRed(), property.getOrange(), property.getYellow(), property.getGreen(),
                property.getAqua(), property.getBlue(), property.getPurple(), property.getMagenta()}[colorIndex];
    }
}
