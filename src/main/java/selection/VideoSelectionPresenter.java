package selection;

import com.camerasideas.appwall.fragment.VideoSelectionCenterFragment;

import app.async.TaskExecutor;
import app.media2.SortLoaderTask;
import app.presenter.BasePresenter;

/** Loads the device's videos and images for the video picker, sorted by media type. */
public class VideoSelectionPresenter extends BasePresenter<VideoSelectionCenterFragment> {
    public final TaskExecutor executor = new TaskExecutor();

    public VideoSelectionPresenter(VideoSelectionCenterFragment view) {
        super(view);
    }

    /** Scans the media store again; with showProgress the screen shows its progress bar meanwhile. */
    public void reloadMedia(boolean showProgress) {
        if (showProgress) {
            view.showProgressBar(true);
        }
        executor.execute(new SortLoaderTask(context), album -> {
            view.showProgressBar(false);
            view.setSectionsByType(album.sectionsByType);
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        executor.release();
    }
}
