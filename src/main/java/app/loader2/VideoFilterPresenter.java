package app.loader2;

import app.filter.model.FilterProperty;
import app.media.MediaClip;
import model.FilterItem;

import com.camerasideas.instashot.fragment.video.VideoFilterFragment;

/** Presenter of the video filter screen: keeps the filter group tab that is selected. */
public class VideoFilterPresenter extends BaseVideoPresenter<VideoFilterFragment> {
    public int selectedTab;
    /** The clip the filter goes on: the selected one. */
    public final MediaClip mediaClip = mediaClipManager.getSelectedClip();
    /** True while the clip shows without its filter, whose property waits in savedFilterProperty. */
    public boolean showingOriginal;
    public FilterProperty savedFilterProperty;

    public VideoFilterPresenter(VideoFilterFragment view) {
        super(view);
    }

    public void setSelectedTab(int tab) {
        selectedTab = tab;
    }

    /** Puts the filter on the clip. */
    public void applyFilter(FilterItem item) {
        if (mediaClip != null) {
            mediaClip.filterProperty.setId(item.id);
            updatePreview();
        }
    }

    /** Shows the clip's filter as it now is. */
    public void updatePreview() {
        player.updateClip(mediaClip);
    }
}
