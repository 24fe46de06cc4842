package media;

/** Base of the timeline's clips: the source file, where the clip sits and which part of its source it plays. */
public class BaseClip implements MediaItem {
    public String path;
    public long position;
    public long startTime;
    public long endTime;
    public final Options options = new Options();

    @Override
    public boolean isReady() {
        return options.enabled;
    }

    @Override
    public String getPath() {
        return path;
    }

    /** The key of the clip's thumbnail in the thumbnail cache: its source path. */
    public String getKey() {
        return path;
    }

    /** A placeholder clip with no source file to show. */
    public boolean isBlank() {
        return !util.FileUtils.exists(path);
    }

    public static final class Options {
        public boolean enabled = true;
    }
}
