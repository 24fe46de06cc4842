package app.loader2;

import android.content.Context;

import java.io.File;

import app.rx.android.MainSchedulers;
import app.rx.functions.Consumer;
import app.rx.operators.FromCallableStream;
import app.rx.schedulers.WorkerSchedulers;
import app.ui.handlers.TaskResultConsumer;

/**
 * The sounds of the transitions: a bundled sound is copied to the app's cache once, checked against
 * its MD5 sum and made into an audio clip.
 */
public final class TransitionAudioAsset extends TransitionAudioAssetLoader {
    private static TransitionAudioAsset instance;
    public final String directory;

    private TransitionAudioAsset(Context context) {
        super(context.getApplicationContext());
        this.directory = new File(context.getCacheDir(), "transition_audio").getPath();
    }

    public static synchronized TransitionAudioAsset getInstance(Context context) {
        if (instance == null) {
            instance = new TransitionAudioAsset(context);
        }
        return instance;
    }

    /**
     * Makes the clip of the sound on a background thread and hands it to onClip. loading gets TRUE
     * as the work starts and FALSE when it ends, with or without a clip.
     */
    public void getInfoAsync(String name, String md5, Consumer loading, Consumer onClip) {
        new dl.e_2<>(new FromCallableStream<>(new AssetLoadTask(this, name, md5, 0))
                .subscribeOn(WorkerSchedulers.BACKGROUND)
                .observeOn(MainSchedulers.mainThread()), new ForwardingConsumer(loading, 0))
                .subscribe(onClip, new TaskResultConsumer(this, loading, 3), new CompletionCallback(loading, 0));
    }
}
