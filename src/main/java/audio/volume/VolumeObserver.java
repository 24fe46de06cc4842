/*
 * Watches for content changes and turns each into a music-volume fraction between 0 and 1. When
 * the fraction differs from the last one seen, it is stored in the VolumeController sink and
 * published to each active AdSession's state publisher.
 */
package audio.volume;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;

import audio.calc.VolumeCalculator;

import java.util.Objects;

import registry.SessionRegistry;
import registry.VolumeController;

import session.AdSession;

public final class VolumeObserver extends ContentObserver {
    public final AudioManager audioManager;
    public final VolumeCalculator config;
    public final Context context;
    public float lastVolume;
    public final VolumeSink volumeSink;

    public VolumeObserver(Handler handler, Context context, VolumeCalculator config, VolumeSink volumeSink) {
        super(handler);
        this.context = context;
        // "audio" is the value of Context.AUDIO_SERVICE.
        this.audioManager = (AudioManager) context.getSystemService("audio");
        this.config = config;
        this.volumeSink = volumeSink;
    }

    // Music stream volume as a fraction of its maximum, clamped to [0, 1].
    public final float getCurrentVolume() {
        int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // config must be non-null, or this throws NullPointerException.
        Objects.requireNonNull(config);
        float f;
        // A zero maximum would divide by zero, so it gives 0, as does a zero volume; 7 of 15 gives
        // about 0.467.
        if (maxVolume > 0 && volume > 0) {
            f = (float) volume / maxVolume;
            if (f > 1.0F) {
                f = 1.0F;
            }
        } else {
            f = 0.0F;
        }
        return f;
    }

    public final void notifyVolumeChanged() {
        VolumeSink volumeSink = this.volumeSink;
        float f = this.lastVolume;
        // The sink must be a VolumeController, or this cast throws ClassCastException.
        VolumeController controller = (VolumeController) volumeSink;
        controller.volume = f;
        // Falls back to the SessionRegistry singleton when no session source was set.
        if (controller.sessions == null) {
            controller.sessions = SessionRegistry.INSTANCE;
        }
        for (AdSession listener : controller.sessions.activeSessions()) {
            listener.statePublisher.publishVolume(f);
        }
    }

    @Override
    public final void onChange(boolean selfChange) {
        super.onChange(selfChange);
        float currentVolume = getCurrentVolume();
        // Exact float comparison; lastVolume starts at 0, so a first reading of 0 publishes
        // nothing.
        boolean changed = currentVolume != this.lastVolume;
        if (changed) {
            this.lastVolume = currentVolume;
            notifyVolumeChanged();
        }
    }
}
