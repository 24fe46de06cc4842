package app.loader;

/** A video placed in the photo grid; its picture is a frame of the video. */
public class VideoItem extends BoundedItem {
    public String path;
    /** Whether its frame is read through the platform's video thumbnail instead of the frame reader. */
    public boolean alternateDecoder;

    public String getPath() {
        return path;
    }

    public boolean useAlternateDecoder() {
        return alternateDecoder;
    }
}
