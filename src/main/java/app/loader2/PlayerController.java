package app.loader2;

import com.camerasideas.instashot.common.AudioClipInfo;
import com.camerasideas.instashot.player.PlayerUpdateListener;
import com.camerasideas.instashot.player.VideoClipProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * The editor's player: it holds what it is to play (clip properties, audio clips, volume) and
 * where it stands. The video engine that renders it is the app's native library, which is not
 * here, so nothing is drawn or heard.
 */
public final class PlayerController {
    private static PlayerController instance;
    public final List<VideoClipProperty> clipProperties = new ArrayList<>();
    public final List<AudioClipInfo> audioClips = new ArrayList<>();
    public float volume = 1f;
    public long currentPosition;
    public boolean playing;
    /** 1 idle, 2 paused, 3 playing, 4 played to the end. */
    public int state = 1;
    public final List<PlayerUpdateListener> updateListeners = new ArrayList<>();

    public static synchronized PlayerController getInstance() {
        if (instance == null) {
            instance = new PlayerController();
        }
        return instance;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void play() {
        playing = true;
        state = 3;
    }

    public void pause() {
        playing = false;
        state = 2;
    }

    public void start() {
        restore();
    }

    public long getCurrentPosition() {
        return currentPosition;
    }

    /** False while the clips show without their filters. */
    public boolean filterEnabled = true;

    public void setFilterEnabled(boolean enabled) {
        filterEnabled = enabled;
    }

    /** Hands the clip's changed properties to the player, in place of what it held for that clip. */
    public void updateClip(app.media.MediaClip clip) {
        for (int i = 0; i < clipProperties.size(); i++) {
            if (clipProperties.get(i) != null && clipProperties.get(i).mData == clip) {
                clipProperties.set(i, clip.getClipProperty());
                return;
            }
        }
        clipProperties.add(clip.getClipProperty());
    }

    /** A tap on the player's view plays or pauses. */
    public void onViewClicked() {
        if (playing) {
            pause();
        } else {
            restore();
        }
    }

    /** Takes up playback again after a pause. */
    public void restore() {
        playing = true;
        state = 3;
    }

    public void updateClipProperty(int index, VideoClipProperty property) {
        while (clipProperties.size() <= index) {
            clipProperties.add(null);
        }
        clipProperties.set(index, property);
    }

    /** Replaces the audio clip that stands for the same clip, or adds it. */
    public void updateAudioClip(AudioClipInfo clip) {
        AudioClipInfo key = clip instanceof app.media.PlaybackAudioClip ? ((app.media.PlaybackAudioClip) clip).source : clip;
        for (int i = 0; i < audioClips.size(); i++) {
            AudioClipInfo held = audioClips.get(i);
            if (held == key || held instanceof app.media.PlaybackAudioClip && ((app.media.PlaybackAudioClip) held).source == key) {
                audioClips.set(i, clip);
                return;
            }
        }
        audioClips.add(clip);
    }

    /** Stops playing the audio clip, and what stands for it. */
    public void removeAudioClip(AudioClipInfo clip) {
        audioClips.removeIf(held -> held == clip || held instanceof app.media.PlaybackAudioClip && ((app.media.PlaybackAudioClip) held).source == clip);
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    /** Shows the frame at the current position again, with the clips' changes. */
    public void refresh() {
        seekTo(-1, currentPosition, true);
    }

    /** Takes the clips' changed properties into the playback at the current position. */
    public void updateState() {
        refresh();
    }

    /** Seeks to position, within the clip at index or (index -1) on the whole timeline. */
    public void seekTo(int index, long position, boolean exact) {
        currentPosition = position;
        for (PlayerUpdateListener listener : new ArrayList<>(updateListeners)) {
            listener.onPlayerUpdate();
        }
    }

    public void addPlayerUpdateListener(PlayerUpdateListener listener) {
        updateListeners.add(listener);
    }

    public void removePlayerUpdateListener(PlayerUpdateListener listener) {
        updateListeners.remove(listener);
    }
}
