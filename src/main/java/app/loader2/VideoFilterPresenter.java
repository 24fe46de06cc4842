package app.loader2;

import app.filter.model.FilterProperty;
import app.media.MediaClip;
import app.render.PreviewRenderer;
import model.FilterItem;

import com.camerasideas.instashot.VideoEditActivity;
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

    /** Shows the clip's filter as it now is: the player gets the clip, the preview draws its first frame. */
    public void updatePreview() {
        player.updateClip(mediaClip);
        long start = PreviewRenderer.clipStart(mediaClipManager.clips, mediaClipManager.selectedIndex);
        ((VideoEditActivity) view.getActivity()).mPreviewRenderer.drawFrame(mediaClipManager.clips, start, 0);
    }
}
