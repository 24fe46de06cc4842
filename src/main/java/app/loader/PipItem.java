package app.loader;

/** A picture laid over the photo, with its own filter. */
public class PipItem extends ImageItem {
}
