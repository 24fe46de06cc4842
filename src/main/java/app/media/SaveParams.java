package app.media;

/** What an export writes: bit rates in bits per second, duration in microseconds, and the files it writes to. */
public class SaveParams {
    public int videoBitRate;
    public int outputWidth;
    public int outputHeight;
    public int audioBitRate;
    public long duration;
    public String audioPath;
    public String videoPathPrefix;
}
