package app.color;

/** A colour of the colour picker: one colour, or the stops of a gradient. */
public class ColorInfo {
    public int[] colors;
}
