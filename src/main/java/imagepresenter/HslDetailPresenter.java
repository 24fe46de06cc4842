package imagepresenter;

import java.util.Arrays;

import app.presenter.BasePresenter;

import com.camerasideas.instashot.fragment.image.ImageHslDetailPanel;

/** Presenter of the photo HSL panel: hue, saturation and lightness shifts of one colour. */
public class HslDetailPresenter extends BasePresenter<ImageHslDetailPanel> {
    public final float[] hsl = new float[3];

    public HslDetailPresenter(ImageHslDetailPanel view) {
        super(view);
    }

    /** The panel's button takes the shifts back to none. */
    public void onActionClick() {
        Arrays.fill(hsl, 0f);
    }
}
