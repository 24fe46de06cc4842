package app.loader2;

import android.content.Context;
import android.content.pm.PackageManager;

import com.camerasideas.instashot.MainActivity;
import com.camerasideas.instashot.fragment.video.VideoSwapFragment;

import java.util.ArrayList;
import java.util.List;

import access.AvailabilityChecker;
import app.media.MediaClip;
import app.task2.ResourceHelper;
import media.DraftClip;
import media.Track;
import view.VideoEditView;

/** The video editor's presenter: whether the editor may store its output, asked once at start. */
public class VideoEditPresenter extends EditPresenter<VideoEditView> {
    public final Object availabilityChecker = new AvailabilityChecker();
    public boolean pending;
    public boolean busy;
    /** Restores the editor's selection after a clip changes. */
    private final ItemChangeListener itemChangeListener = new ItemChangeListener(this);

    public VideoEditPresenter(VideoEditView view) {
        super(view);
        mediaClipManager.changeNotifier.listeners.add(itemChangeListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mediaClipManager.changeNotifier.listeners.remove(itemChangeListener);
    }

    public static boolean hasPermissions(Context context) {
        for (String permission : MainActivity.PERMISSIONS) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Reads the presets the tool panels show, ahead of their first use. */
    public void preCache() {
        ColorInfoLoader.INSTANCE.preCache(context, NoopBooleanConsumer2.INSTANCE, null);
        OutlineLoader.INSTANCE.preCache(context, NoopBooleanConsumer2.INSTANCE, null);
        MaskItemLoader.instance.preCache(context, NoopBooleanConsumer2.INSTANCE, null);
        CurvePresetInfoLoader.INSTANCE.preCache(context, NoopBooleanConsumer2.INSTANCE);
    }

    /** Checks the storage permissions, asking for them when missing. */
    public void checkAvailability() {
        pending = true;
        setBusy(true);
        updateState();
        BooleanResultConsumer callback = new BooleanResultConsumer(this, view.shouldShowRationale(), 0);
        if (hasPermissions(context)) {
            callback.accept(Boolean.TRUE);
        } else {
            view.requestPermissions(callback);
        }
    }

    /** The full-screen preview takes over the playback: the editor's stops. */
    public void prepareForPreview() {
        pausePlayback();
    }

    public long getPlayerPosition() {
        return player.getCurrentPosition();
    }

    /** Plays the project again from its start. */
    public void replay() {
        player.seekTo(-1, 0, true);
        player.start();
    }

    /** The keyframe button is active while a clip is selected outside the swap screen. */
    public void refreshKeyframeState() {
        MediaClip clip = mediaClipManager.getSelectedClip();
        boolean active = clip != null && !view.isShowFragment(VideoSwapFragment.class);
        view.setKeyframeState(active, active && clip.keyframeManager.findKeyframe(player.currentPosition) != null);
    }

    public void setBusy(boolean busy) {
        this.busy = busy;
    }

    public void updateState() {
        view.showProgress(busy || pending);
    }

    /**
     * When the editor closes: the reversed and smoothed copies that the open draft's clips no
     * longer use are taken off the draft, and deleted when no draft uses them.
     */
    public void cleanDraft() {
        String draftPath = ResourceHelper.getDraftPath(context);
        List<Track> tracks = new ArrayList<>();
        List<DraftClip> clips = new ArrayList<>();
        for (MediaClip clip : mediaClipManager.clips) {
            tracks.add(new Track(clip));
            clips.add(new DraftClip(clip));
        }
        ListStore.INSTANCE.clearReverseInfo(draftPath, true, tracks);
        BlendFilter.INSTANCE.cleanDrafts(draftPath, clips, true, null);
    }
}
