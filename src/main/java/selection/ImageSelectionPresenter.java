package selection;

import com.camerasideas.appwall.fragment.ImageSelectionFragment;

import app.async.TaskExecutor;
import app.media2.LoadImageTask;
import app.presenter.BasePresenter;

/** Loads the device's images for the photo picker. */
public class ImageSelectionPresenter extends BasePresenter<ImageSelectionFragment> {
    public final TaskExecutor executor = new TaskExecutor();

    public ImageSelectionPresenter(ImageSelectionFragment view) {
        super(view);
    }

    public void loadImages() {
        executor.execute(new LoadImageTask(context), view::setAlbum);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        executor.release();
    }
}
