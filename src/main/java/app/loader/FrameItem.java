package app.loader;

/** The frame of the photo canvas; its size is the canvas size. */
public class FrameItem extends BoundedItem {
}
