package app.loader;

/** A photo in a cell of the collage grid. */
public class GridItem extends ImageItem {
}
