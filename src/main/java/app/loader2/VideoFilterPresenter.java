package app.loader2;

import app.presenter.BasePresenter;

import com.camerasideas.instashot.fragment.video.VideoFilterFragment;

/** Presenter of the video filter screen: keeps the filter group tab that is selected. */
public class VideoFilterPresenter extends BasePresenter<VideoFilterFragment> {
    public int selectedTab;

    public VideoFilterPresenter(VideoFilterFragment view) {
        super(view);
    }

    public void setSelectedTab(int tab) {
        selectedTab = tab;
    }
}
