/*
 * Stores eight colour-range adjustments, red through magenta, each as a three-element float array
 * with defaults 0, 1 and 1. The constructor gives each range its own array from createDefault;
 * copyFrom and reset then overwrite those arrays in place, while clone makes fresh copies.
 * Comparisons allow 5.0E-4 per element, and setShift and getShift express values as offsets from
 * DEFAULT_CHANNELS.
 */
package app.filter.model;

import java.io.Serializable;
import java.util.Arrays;

import com.google.gson.annotations.SerializedName;

public final class HslProperty implements Cloneable, Serializable {
    /**
     * Template for reset and for the offsets in setShift and getShift; reset copies values out of
     * it, so no channel array refers to it.
     */
    public static final float[] DEFAULT_CHANNELS;
    @SerializedName("HSLP_1")
    private float[] red;
    @SerializedName("HSLP_2")
    private float[] orange;
    @SerializedName("HSLP_3")
    private float[] yellow;
    @SerializedName("HSLP_4")
    private float[] green;
    @SerializedName("HSLP_5")
    private float[] aqua;
    @SerializedName("HSLP_6")
    private float[] blue;
    @SerializedName("HSLP_7")
    private float[] purple;
    @SerializedName("HSLP_8")
    private float[] magenta;

    static {
        DEFAULT_CHANNELS = new float[] { 0.0f, 1.0f, 1.0f };
    }

    public HslProperty() {
        this.red = createDefault();
        this.orange = createDefault();
        this.yellow = createDefault();
        this.green = createDefault();
        this.aqua = createDefault();
        this.blue = createDefault();
        this.purple = createDefault();
        this.magenta = createDefault();
    }

    /**
     * Copies the whole source into the start of the destination, so the destination must be at
     * least as long as the source, otherwise System.arraycopy throws IndexOutOfBoundsException.
     */
    public static void copyArray(final float[] array, final float[] array2) {
        System.arraycopy(array, 0, array2, 0, array.length);
    }

    /**
     * Returns a new array on each call so the eight ranges never share storage.
     */
    public static float[] createDefault() {
        return new float[] { 0.0f, 1.0f, 1.0f };
    }

    /**
     * Overwrites this object's arrays in place, so arrays already handed out by the getters stay
     * current.
     */
    public final void copyFrom(final HslProperty hslProperty) {
        copyArray(hslProperty.red, this.red);
        copyArray(hslProperty.orange, this.orange);
        copyArray(hslProperty.yellow, this.yellow);
        copyArray(hslProperty.green, this.green);
        copyArray(hslProperty.aqua, this.aqua);
        copyArray(hslProperty.blue, this.blue);
        copyArray(hslProperty.purple, this.purple);
        copyArray(hslProperty.magenta, this.magenta);
    }

    public final boolean isDefaultChannel(final float[] array) {
        // Hue must be exactly 0 while the other two get the 5.0E-4 tolerance; a hue of 0.0001
        // makes the channel non-default even though channelsEqual would match it against the
        // default.
        if (array[0] == 0.0f && Math.abs(array[1] - 1.0f) < 5.0E-4 && Math.abs(array[2] - 1.0f) < 5.0E-4) {
            return true;
        }
        return false;
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        // super.clone() would leave the copy sharing all eight arrays; Arrays.copyOf gives it its
        // own.
        final HslProperty hslProperty = (HslProperty)super.clone();
        final float[] red = this.red;
        hslProperty.red = Arrays.copyOf(red, red.length);
        final float[] orange = this.orange;
        hslProperty.orange = Arrays.copyOf(orange, orange.length);
        final float[] yellow = this.yellow;
        hslProperty.yellow = Arrays.copyOf(yellow, yellow.length);
        final float[] green = this.green;
        hslProperty.green = Arrays.copyOf(green, green.length);
        final float[] aqua = this.aqua;
        hslProperty.aqua = Arrays.copyOf(aqua, aqua.length);
        final float[] blue = this.blue;
        hslProperty.blue = Arrays.copyOf(blue, blue.length);
        final float[] purple = this.purple;
        hslProperty.purple = Arrays.copyOf(purple, purple.length);
        final float[] magenta = this.magenta;
        hslProperty.magenta = Arrays.copyOf(magenta, magenta.length);
        return hslProperty;
    }

    /**
     * Compares only the first three elements, each within 5.0E-4; a shorter array throws
     * ArrayIndexOutOfBoundsException.
     */
    public final boolean channelsEqual(final float[] array, final float[] array2) {
        if (Math.abs(array[0] - array2[0]) < 5.0E-4 && Math.abs(array[1] - array2[1]) < 5.0E-4 && Math.abs(array[2] - array2[2]) < 5.0E-4) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean equals(final Object o) {
        if (!(o instanceof HslProperty)) {
            return false;
        }
        if (this.channelsEqual(this.red, ((HslProperty)o).red) && this.channelsEqual(this.orange, ((HslProperty)o).orange) && this.channelsEqual(this.yellow, ((HslProperty)o).yellow) && this.channelsEqual(this.green, ((HslProperty)o).green) && this.channelsEqual(this.aqua, ((HslProperty)o).aqua) && this.channelsEqual(this.blue, ((HslProperty)o).blue) && this.channelsEqual(this.purple, ((HslProperty)o).purple) && this.channelsEqual(this.magenta, ((HslProperty)o).magenta)) {
            return true;
        }
        return false;
    }

    /**
     * Each getter returns the live array, so writes to it change this object.
     */
    public final float[] getAqua() {
        return this.aqua;
    }

    public final float[] getBlue() {
        return this.blue;
    }

    public final float[] getGreen() {
        return this.green;
    }

    public final float[] getMagenta() {
        return this.magenta;
    }

    public final float[] getOrange() {
        return this.orange;
    }

    public final float[] getPurple() {
        return this.purple;
    }

    public final float[] getRed() {
        return this.red;
    }

    public final float[] getYellow() {
        return this.yellow;
    }

    public final boolean isDefault() {
        if (this.isDefaultChannel(this.red) && this.isDefaultChannel(this.orange) && this.isDefaultChannel(this.yellow) && this.isDefaultChannel(this.green) && this.isDefaultChannel(this.aqua) && this.isDefaultChannel(this.blue) && this.isDefaultChannel(this.purple) && this.isDefaultChannel(this.magenta)) {
            return true;
        }
        return false;
    }

    public final void reset() {
        // Copies three values into each existing array rather than allocating new ones, so arrays
        // obtained from getChannel or the getters see the defaults.
        System.arraycopy(HslProperty.DEFAULT_CHANNELS, 0, this.red, 0, 3);
        System.arraycopy(HslProperty.DEFAULT_CHANNELS, 0, this.orange, 0, 3);
        System.arraycopy(HslProperty.DEFAULT_CHANNELS, 0, this.yellow, 0, 3);
        System.arraycopy(HslProperty.DEFAULT_CHANNELS, 0, this.green, 0, 3);
        System.arraycopy(HslProperty.DEFAULT_CHANNELS, 0, this.aqua, 0, 3);
        System.arraycopy(HslProperty.DEFAULT_CHANNELS, 0, this.blue, 0, 3);
        System.arraycopy(HslProperty.DEFAULT_CHANNELS, 0, this.purple, 0, 3);
        System.arraycopy(HslProperty.DEFAULT_CHANNELS, 0, this.magenta, 0, 3);
    }

    /**
     * The range of that index, in the order red, orange, yellow, green, aqua, blue, purple,
     * magenta; the live array.
     */
    public final float[] getChannel(final int index) {
        // An index outside 0 to 7 throws ArrayIndexOutOfBoundsException; writes through the
        // returned array change this object.
        return new float[][] { this.red, this.orange, this.yellow, this.green, this.aqua, this.blue, this.purple, this.magenta }[index];
    }

    /**
     * Sets the hue, saturation or lightness (component 0, 1 or 2) of the range of that index as a
     * step from its default.
     */
    public final void setShift(final int index, final int component, final float shift) {
        // For example setShift(3, 1, 0.2f) sets green[1] to 1.0 + 0.2 = 1.2, and getShift(3, 1)
        // then returns about 0.2.
        this.getChannel(index)[component] = HslProperty.DEFAULT_CHANNELS[component] + shift;
    }

    /**
     * Inverse of setShift: subtracts the default, so a channel at its defaults gives 0 for every
     * component.
     */
    public final float getShift(final int index, final int component) {
        return this.getChannel(index)[component] - HslProperty.DEFAULT_CHANNELS[component];
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("mRed=");
        sb.append(Arrays.toString(this.red));
        sb.append("\n");
        sb.append("mOrange=");
        sb.append(Arrays.toString(this.orange));
        sb.append("\n");
        sb.append("mYellow=");
        sb.append(Arrays.toString(this.yellow));
        sb.append("\n");
        sb.append("mGreen=");
        sb.append(Arrays.toString(this.green));
        sb.append("\n");
        sb.append("mAqua=");
        sb.append(Arrays.toString(this.aqua));
        sb.append("\n");
        sb.append("mBlue=");
        sb.append(Arrays.toString(this.blue));
        sb.append("\n");
        sb.append("mPurple=");
        sb.append(Arrays.toString(this.purple));
        sb.append("\n");
        sb.append("mMagenta=");
        sb.append(Arrays.toString(this.magenta));
        return sb.toString();
    }
}
