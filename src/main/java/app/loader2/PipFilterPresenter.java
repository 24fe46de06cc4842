package app.loader2;

import app.filter.model.FilterProperty;
import app.media.MediaClip;
import app.task2.ResourceHelper;

import com.camerasideas.instashot.fragment.video.PipFilterFragment;

/**
 * Presenter of the video picture-in-picture filter screen: keeps the filter group tab that is
 * selected, which the screen selects again the next time it opens.
 */
public class PipFilterPresenter extends BaseVideoPresenter<PipFilterFragment> {
    /** The clip the filter goes on: the selected one. */
    public final MediaClip pipClip = mediaClipManager.getSelectedClip();
    /** True while the clip shows without its filter, whose property waits in savedFilterProperty. */
    public boolean showingOriginal;
    public FilterProperty savedFilterProperty;
    static final String KEY_SELECTED_TAB = "PipFilterSelectedTab";
    public int selectedTab;

    public PipFilterPresenter(PipFilterFragment view) {
        super(view);
        selectedTab = ResourceHelper.getPreferences(context).getInt(KEY_SELECTED_TAB, 0);
    }

    /** Shows the clip's filter as it now is. */
    public void updatePreview() {
        player.updateClip(pipClip);
    }

    public void setSelectedTab(int tab) {
        selectedTab = tab;
        ResourceHelper.putInt(context, KEY_SELECTED_TAB, tab);
    }
}
