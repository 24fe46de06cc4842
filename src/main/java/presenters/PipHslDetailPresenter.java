package presenters;

import java.util.Arrays;

import app.presenter.BasePresenter;

import com.camerasideas.instashot.fragment.image.PipHslDetailPanel;

/** Presenter of the picture-in-picture HSL panel: hue, saturation and lightness shifts of one colour. */
public class PipHslDetailPresenter extends BasePresenter<PipHslDetailPanel> {
    public final float[] hsl = new float[3];

    public PipHslDetailPresenter(PipHslDetailPanel view) {
        super(view);
    }

    /** Takes the shifts back to none. */
    public void resetHsl() {
        Arrays.fill(hsl, 0f);
    }
}
