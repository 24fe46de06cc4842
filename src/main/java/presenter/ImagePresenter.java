package presenter;

import android.graphics.Bitmap;

import app.presenter.BasePresenter;
import app.rx.android.MainSchedulers;
import app.rx.operators.FromCallableStream;
import app.rx.schedulers.WorkerSchedulers;
import app.tasks.BitmapTask;
import app.util.Logger2;

/** Shows one picked image: decoded in the background, with its thumbnail kept in the thumbnail cache. */
public class ImagePresenter extends BasePresenter<ImagePresenter.BitmapView> {

    public ImagePresenter(BitmapView view) {
        super(view);
    }

    public void loadImage(String uri) {
        new FromCallableStream<>(new BitmapTask(this, uri, 1))
                .subscribeOn(WorkerSchedulers.BACKGROUND)
                .observeOn(MainSchedulers.mainThread())
                .subscribe(done -> { }, e -> Logger2.error("ImagePresenter", "load image failed", (Throwable) e));
    }

    /** Where the image shows. */
    public interface BitmapView {
        void setBitmap(Bitmap bitmap);
    }
}
