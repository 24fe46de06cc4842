package app.presenter;

import com.camerasideas.instashot.fragment.image.ImageFilterFragment;

/** Presenter of the photo filter screen. */
public class ImageFilterPresenter extends BasePresenter<ImageFilterFragment> {

    public ImageFilterPresenter(ImageFilterFragment view) {
        super(view);
    }
}
