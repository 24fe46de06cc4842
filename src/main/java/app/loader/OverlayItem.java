package app.loader;

/** An animated item laid over the video, such as a sticker. */
public class OverlayItem extends AnimatedItem {
}
