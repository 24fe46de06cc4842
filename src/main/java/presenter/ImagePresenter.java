package presenter;

import android.graphics.Bitmap;

import app.presenter.BasePresenter;

/** Shows one picked image: decoded in the background, with its thumbnail kept in the thumbnail cache. */
public class ImagePresenter extends BasePresenter<ImagePresenter.BitmapView> {

    public ImagePresenter(BitmapView view) {
        super(view);
    }

    /** Where the image shows. */
    public interface BitmapView {
        void setBitmap(Bitmap bitmap);
    }
}
