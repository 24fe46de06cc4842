package app.audio.info;

/** What the engine knows of an audio file: its duration, in microseconds. */
public class AudioInfo {
    public long duration;

    public long getDuration() {
        return duration;
    }
}
