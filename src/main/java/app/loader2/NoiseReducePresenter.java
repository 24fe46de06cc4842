package app.loader2;

import app.view.video.IClipEditView;

/** Turns noise reduction of the selected clip on or off. */
public class NoiseReducePresenter extends BaseVideoPresenter<IClipEditView> {

    public NoiseReducePresenter(IClipEditView view) {
        super(view);
    }

    /** Shows the selected clip again. */
    public void refreshViews() {
        view.setSelection(mediaClipManager.selectedIndex);
    }
}
