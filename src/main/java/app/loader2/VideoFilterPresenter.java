package app.loader2;

import app.rx.android.MainSchedulers;
import app.rx.operators.FromCallableStream;
import app.rx.schedulers.WorkerSchedulers;
import app.util.Logger2;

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

    /** Set while a filter is being applied; applyState is 1 then. */
    public boolean isApplying;
    public int applyState;

    /** Puts the filter at that place of the filter list on the clip. */
    public void setFilterIndex(int index) {
        applyFilter(view.filterAdapter.getItem(index));
    }

    /** Puts the clip's filter into the player off the main thread; onApplied runs on the main thread after. */
    public void applyFilterAsync(Runnable onApplied) {
        new FromCallableStream<>(() -> {
            updatePreview();
            return Boolean.TRUE;
        }).subscribeOn(WorkerSchedulers.BACKGROUND).observeOn(MainSchedulers.mainThread())
                .subscribe(done -> onApplied.run(), e -> Logger2.error("VideoFilterPresenter", "apply filter failed", e));
    }

    public void setSelectedTab(int tab) {
        selectedTab = tab;
    }

    /** Puts the filter on the clip: its id and the lookup image it draws with. */
    public void applyFilter(FilterItem item) {
        if (mediaClip != null) {
            mediaClip.filterProperty.setId(item.id);
            mediaClip.filterProperty.setLookup(item.lookup);
            updatePreview();
        }
    }

    /** The strength bar: how strongly the clip's filter shows, from 0 to 1. */
    public void setStrength(float alpha) {
        if (mediaClip != null) {
            mediaClip.filterProperty.setAlpha(alpha);
            updatePreview();
        }
    }

    /** Shows the clip's filter as it now is: the player gets the clip, the preview draws its first frame. */
    public void updatePreview() {
        redraw(mediaClip);
    }
}
