package model;

/** A video row of the media store. */
public class VideoItem extends BaseMediaItem {
}
