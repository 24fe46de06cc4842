package model;

/** An image row of the media store. */
public class ImageItem extends BaseMediaItem {
}
