package app.color;

/** A colour to pick: one value, or the stops of a gradient. */
public final class ColorInfo {
    public final int[] colors;

    public ColorInfo(int... colors) {
        this.colors = colors;
    }
}
