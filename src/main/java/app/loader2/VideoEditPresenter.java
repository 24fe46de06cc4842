package app.loader2;

import android.content.Context;
import android.content.pm.PackageManager;

import com.camerasideas.instashot.MainActivity;
import com.camerasideas.instashot.common.AudioClipInfo;
import com.camerasideas.instashot.common.AudioClipManager;
import com.camerasideas.instashot.fragment.video.VideoSwapFragment;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import access.AvailabilityChecker;
import app.draft.model.ImageDraft;
import app.media.MediaClip;
import app.task2.ResourceHelper;
import app.workspace.DraftSaveState;
import media.DraftClip;
import media.Track;
import util.FileUtils;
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
     * When the editor closes: its clips, as DraftProcessor reads them, and its audio clips (ACI_1
     * the file) are written to the workspace's draft, which keeps its name; opening waits meanwhile.
     */
    public void saveDraft() {
        String path = ResourceHelper.getDraftPath(context);
        if (path == null || mediaClipManager.clips.isEmpty()) {
            return;
        }
        DraftSaveState.INSTANCE.draftPath = path;
        DraftSaveState.INSTANCE.saving = true;
        try {
            ImageDraft profile = new ImageDraft(context);
            profile.parse(FileUtils.readText(path));
            JsonArray clips = new JsonArray();
            for (MediaClip clip : mediaClipManager.clips) {
                JsonObject entry = new Gson().toJsonTree(clip).getAsJsonObject();
                entry.remove("videoFileInfo");
                JsonObject info = new JsonObject();
                info.add("VFI_1", entry.remove("path"));
                entry.add("MCI_1", info);
                entry.add("MCI_2", entry.remove("startTime"));
                entry.add("MCI_3", entry.remove("endTime"));
                clips.add(entry);
            }
            profile.content.json = clips.toString();
            JsonArray audio = new JsonArray();
            for (AudioClipInfo clip : AudioClipManager.getInstance(context).clips) {
                JsonObject entry = new Gson().toJsonTree(clip).getAsJsonObject();
                entry.add("ACI_1", entry.remove("path"));
                audio.add(entry);
            }
            profile.audioConfig.json = audio.toString();
            FileUtils.writeText(path, new Gson().toJson(profile));
        } finally {
            DraftSaveState.INSTANCE.saving = false;
        }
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
