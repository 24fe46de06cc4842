package app.loader2;

import android.content.Context;

import java.io.File;

import app.rx.android.MainSchedulers;
import app.rx.functions.Consumer;
import app.rx.operators.FromCallableStream;
import app.rx.schedulers.WorkerSchedulers;
import app.util.Logger2;

/** The sounds of the voice-change effects: a bundled sound is copied to the app's cache once. */
public final class VoiceChangeAudioAsset {
    private static VoiceChangeAudioAsset instance;
    public final Context context;
    public final String directory;

    private VoiceChangeAudioAsset(Context context) {
        this.context = context.getApplicationContext();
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
                .subscribe(onPath, e -> {
                    loading.accept(false);
                    Logger2.error("VoiceChangeAudioAsset", "getInfoAsync exception", (Throwable) e);
                }, new CompletionCallback(loading, 1));
    }
}
