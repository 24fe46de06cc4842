package app.loader2;

import app.presenter.BasePresenter;

import com.camerasideas.instashot.fragment.video.PipFilterFragment;

/** Presenter of the video picture-in-picture filter screen: keeps the filter group tab that is selected. */
public class PipFilterPresenter extends BasePresenter<PipFilterFragment> {
    public int selectedTab;

    public PipFilterPresenter(PipFilterFragment view) {
        super(view);
    }

    public void setSelectedTab(int tab) {
        selectedTab = tab;
    }
}
