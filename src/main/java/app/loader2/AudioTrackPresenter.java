package app.loader2;

import android.view.ViewGroup;

import com.camerasideas.instashot.common.AudioClipInfo;
import com.camerasideas.instashot.common.AudioClipManager;
import com.camerasideas.instashot.common.ClipMenuHelper;

import app.rx.android.MainSchedulers;
import app.rx.operators.FromCallableStream;
import app.rx.schedulers.WorkerSchedulers;
import app.util.Logger2;
import disposable.Disposable;
import model.AudioItem;
import view.AudioTrackView;

/**
 * The audio track panel's presenter: the project's audio clips; a picked clip is handed to the
 * player and gets its menu, and the menu is locked until the player has it.
 */
public class AudioTrackPresenter extends AudioPresenter<AudioTrackView> {
    public static int DEFAULT_INDEX;
    public final AudioClipManager audioClipManager;
    public int selectedIndex = -1;
    public boolean menuShown;
    private Disposable pending;

    public AudioTrackPresenter(AudioTrackView view) {
        super(view);
        audioClipManager = AudioClipManager.getInstance(context);
    }

    public void select(int index) {
        cancelPending();
        selectedIndex = index;
        menuShown = true;
        AudioClipInfo clip = audioClipManager.getClip(index);
        pending = new FromCallableStream<>(() -> {
            player.updateAudioClip(clip);
            return Boolean.TRUE;
        }).subscribeOn(WorkerSchedulers.BACKGROUND)
                .observeOn(MainSchedulers.mainThread())
                .subscribe(NoopBooleanConsumer.INSTANCE,
                        e -> {
                            pending = null;
                            Logger2.error("AudioTrackPresenter", "prepare clip failed", (Throwable) e);
                            view.refresh();
                        },
                        () -> {
                            pending = null;
                            view.refresh();
                        });
        view.refresh();
    }

    /**
     * Puts the music picked in the browser at the playhead as the selected clip; once the browser
     * has closed, the track's tools show with it.
     */
    public void addMusic(AudioItem music) {
        AudioClipInfo clip = new AudioClipInfo();
        clip.path = music.getPath();
        clip.name = music.displayName;
        clip.position = player.currentPosition;
        clip.duration = music.duration * 1000;
        clip.endTime = clip.duration;
        clip.cutEnd = clip.duration;
        audioClipManager.addClip(clip);
        selectedIndex = audioClipManager.size() - 1;
        handler.post(new ShowToolsRunnable(this, true, clip));
        view.refresh();
    }

    /** The menu of the picked clip; a click resets the selection. */
    public ClipMenuHelper createMenu(ViewGroup menu) {
        return new ClipMenuHelper(menu, audioClipManager.clips, new TimelineMenuListener(this));
    }

    public boolean isLocked() {
        return pending != null;
    }

    public void cancelPending() {
        if (pending != null) {
            pending.dispose();
            pending = null;
        }
    }

    public void resetSelection() {
        selectedIndex = -1;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelPending();
    }
}
