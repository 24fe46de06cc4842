package model;

/** An audio row of the media store. */
public class AudioItem extends BaseMediaItem {
    public long albumId;
    public String artist;
    public String displayName;
}
