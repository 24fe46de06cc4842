package app.doodle;

import app.doodle.view.ImageDoodleView;
import app.edit.DoodlePresenter;

/** The photo doodle screen's presenter. */
public class ImageDoodlePresenter extends DoodlePresenter<ImageDoodleView> {

    public ImageDoodlePresenter(ImageDoodleView view) {
        super(view);
    }

    /** The apply is over, whether or not it made a sticker. */
    public void onApplyFinished() {
        view.close();
    }
}
