package model;

/** An item of a mixed image and video list, whose MIME type tells which it is. */
public class MediaItem2 extends BaseMediaItem {
}
