package imagepresenter;

import com.camerasideas.instashot.ImageEditActivity;

import app.draft.ImageEditor;
import app.filter.model.HslProperty;
import app.presenter.BasePresenter;

import com.camerasideas.instashot.fragment.image.ImageHslDetailPanel;

/** Presenter of the photo HSL panel: hue, saturation and lightness shifts of one colour of the photo. */
public class HslDetailPresenter extends BasePresenter<ImageHslDetailPanel> {
    public final ImageEditor editor;
    /** The colour the panel sets, 0 (red) to 7 (magenta). */
    public int color;
    /** The colour's hue, saturation and lightness: the photo's own range. */
    public float[] hsl;

    public HslDetailPresenter(ImageHslDetailPanel view) {
        super(view);
        editor = ((ImageEditActivity) view.getActivity()).mPresenter;
        selectColor(0);
    }

    public void selectColor(int color) {
        this.color = color;
        hsl = editor.photo.filterProperty.getHslProperty().getChannel(color);
    }

    /** Sets the colour's hue, saturation or lightness (component 0, 1 or 2) on the photo, as a step from its default. */
    public void setShift(int component, float shift) {
        editor.photo.filterProperty.getHslProperty().setShift(color, component, shift);
        editor.render();
    }

    /** The panel's button takes the colour's shifts back to none. */
    public void onActionClick() {
        HslProperty.copyArray(HslProperty.DEFAULT_CHANNELS, hsl);
        editor.render();
        view.showValues();
    }
}
