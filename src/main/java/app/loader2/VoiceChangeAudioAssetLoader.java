package app.loader2;

import android.content.Context;

/** Reads the asset information of the voice-change effects, for the voice-change screen. */
public class VoiceChangeAudioAssetLoader {
    public final Context context;

    public VoiceChangeAudioAssetLoader(Context context) {
        this.context = context;
    }
}
