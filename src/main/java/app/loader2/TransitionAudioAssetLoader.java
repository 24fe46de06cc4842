package app.loader2;

import android.content.Context;

/** Reads the asset information of the transition sounds, for the transition screen. */
public class TransitionAudioAssetLoader {
    public final Context context;

    public TransitionAudioAssetLoader(Context context) {
        this.context = context;
    }
}
