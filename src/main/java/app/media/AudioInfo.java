package app.media;

/** What the engine tells of an audio file: its path, format and duration in microseconds. */
public class AudioInfo {
    private final String path;
    private final String format;
    private final long duration;

    public AudioInfo(String path, String format, long duration) {
        this.path = path;
        this.format = format;
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public String getFormat() {
        return format;
    }

    public long getDuration() {
        return duration;
    }

    @Override
    public String toString() {
        return "AudioInfo{path=" + path + ", format=" + format + ", duration=" + duration + "}";
    }
}
