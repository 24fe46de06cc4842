package app.loader2;

import android.content.Context;

import java.io.File;

import app.rx.android.MainSchedulers;
import app.rx.functions.Consumer;
import app.rx.operators.FromCallableStream;
import app.rx.schedulers.WorkerSchedulers;
import app.ui.handlers.TaskResultConsumer;

/** The sounds of the voice-change effects: a bundled sound is copied to the app's cache once. */
public final class VoiceChangeAudioAsset extends VoiceChangeAudioAssetLoader {
    private static VoiceChangeAudioAsset instance;
    public final String directory;

    private VoiceChangeAudioAsset(Context context) {
        super(context.getApplicationContext());
        this.directory = new File(context.getCacheDir(), "voice_change_audio").getPath();
    }

    public static synchronized VoiceChangeAudioAsset getInstance(Context context) {
        if (instance == null) {
            instance = new VoiceChangeAudioAsset(context);
        }
        return instance;
    }

    /**
     * Copies the sound on a background thread and hands its path to onPath, an empty path when it
     * can't be had. loading gets TRUE as the work starts and FALSE when it ends.
     */
    public void getInfoAsync(String name, Consumer loading, Consumer onPath) {
        new dl.e_2<>(new FromCallableStream<>(new AssetLoadTask(this, name, null, 1))
                .subscribeOn(WorkerSchedulers.BACKGROUND)
                .observeOn(MainSchedulers.mainThread()), new ForwardingConsumer(loading, 1))
                .subscribe(onPath, new TaskResultConsumer(this, loading, 5), new CompletionCallback(loading, 1));
    }
}
