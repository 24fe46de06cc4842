package app.loader2;

import android.media.MediaPlayer;

import com.camerasideas.instashot.fragment.video.LocalAudioFragment;

import app.actions.UiUpdateConsumer;
import app.async.TaskExecutor;
import app.media2.LoadAudioTask;
import app.presenter.BasePresenter;

/** Loads the device's audio files for the "import music" screen, newest first. */
public class LocalAudioPresenter extends BasePresenter<LocalAudioFragment> {
    /** Plays the music picked for a listen. */
    public final MediaPlayer player = new MediaPlayer();
    public final TaskExecutor executor = new TaskExecutor();

    public LocalAudioPresenter(LocalAudioFragment view) {
        super(view);
    }

    public void loadAudios() {
        // The audio load gives one "Recent" section of every audio file.
        UiUpdateConsumer progress = new UiUpdateConsumer(this, 17);
        progress.accept(true);
        executor.execute(new LoadAudioTask(context), album -> {
            progress.accept(false);
            view.setAudios(album.sections.get(0).items);
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        executor.release();
        player.release();
    }
}
