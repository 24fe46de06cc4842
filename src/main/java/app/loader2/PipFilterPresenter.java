package app.loader2;

import app.filter.model.FilterProperty;
import app.media.MediaClip;
import app.task2.ResourceHelper;
import model.FilterItem;

import com.camerasideas.instashot.fragment.video.PipFilterFragment;

/**
 * Presenter of the video picture-in-picture filter screen: puts the tapped filter on the PiP clip,
 * and keeps the filter group tab that is selected, which the screen selects again the next time it
 * opens.
 */
public class PipFilterPresenter extends BaseVideoPresenter<PipFilterFragment> {
    /** The clip the filter goes on: the selected PiP clip's. */
    public final MediaClip pipClip = pipClipManager.getSelectedClip() == null ? null : pipClipManager.getSelectedClip().mediaInfo;
    /** True while the clip shows without its filter, whose property waits in savedFilterProperty. */
    public boolean showingOriginal;
    public FilterProperty savedFilterProperty;
    static final String KEY_SELECTED_TAB = "PipFilterSelectedTab";
    public int selectedTab;

    public PipFilterPresenter(PipFilterFragment view) {
        super(view);
        selectedTab = ResourceHelper.getPreferences(context).getInt(KEY_SELECTED_TAB, 0);
    }

    /** Puts the filter on the clip and shows it. */
    public void applyFilter(FilterItem item) {
        if (pipClip != null) {
            pipClip.filterProperty.setId(item.id);
            pipClip.filterProperty.setLookup(item.lookup);
            updatePreview();
        }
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
