package app.loader2;

import app.presenter.BasePresenter;
import app.task2.ResourceHelper;

import com.camerasideas.instashot.fragment.video.PipFilterFragment;

/**
 * Presenter of the video picture-in-picture filter screen: keeps the filter group tab that is
 * selected, which the screen selects again the next time it opens.
 */
public class PipFilterPresenter extends BasePresenter<PipFilterFragment> {
    static final String KEY_SELECTED_TAB = "PipFilterSelectedTab";
    public int selectedTab;

    public PipFilterPresenter(PipFilterFragment view) {
        super(view);
        selectedTab = ResourceHelper.getPreferences(context).getInt(KEY_SELECTED_TAB, 0);
    }

    public void setSelectedTab(int tab) {
        selectedTab = tab;
        ResourceHelper.putInt(context, KEY_SELECTED_TAB, tab);
    }
}
