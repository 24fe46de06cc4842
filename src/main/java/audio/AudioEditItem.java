package audio;

/** The audio clip being edited in the selection panel. */
public final class AudioEditItem {
    public final AudioClip clip;

    public AudioEditItem(AudioClip clip) {
        this.clip = clip;
    }
}
