package selection;

import android.content.Intent;
import android.net.Uri;

import com.camerasideas.appwall.fragment.ImageSelectionFragment;
import com.camerasideas.instashot.ImageEditActivity;

import java.io.File;

import app.async.TaskExecutor;
import app.media2.LoadImageTask;
import app.nav.FragmentHelper;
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

    /** The picked photo opens in the photo editor; picked over the photo editor, it becomes a picture on its canvas. */
    public void selectMedia(String path) {
        if (view.mActivity instanceof ImageEditActivity) {
            ((ImageEditActivity) view.mActivity).addPicture(path);
            FragmentHelper.removeFragment(view.mActivity, ImageSelectionFragment.class);
            return;
        }
        view.mActivity.startActivity(new Intent(view.mActivity, ImageEditActivity.class).setData(Uri.fromFile(new File(path))));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        executor.release();
    }
}
