package app.loader;

import app.filter.model.FilterProperty;

/** A picture laid over the photo, with its own filter. */
public class PipItem extends ImageItem {
    public FilterProperty filterProperty = new FilterProperty();
}
