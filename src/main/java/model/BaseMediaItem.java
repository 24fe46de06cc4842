package model;

import android.net.Uri;

/** One media-store row as the pickers show it: dates in seconds, durations in milliseconds. */
public class BaseMediaItem {
    public long id;
    public String path;
    public String mimeType;
    public String bucketId;
    public String bucketName;
    public long dateModified;
    public int width;
    public int height;
    public long duration;
    public String title;
    public Uri uri;

    public Uri getUri() {
        return uri;
    }

    public String getPath() {
        return path;
    }
}
