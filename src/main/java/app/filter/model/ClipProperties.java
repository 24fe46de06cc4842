/*
 * Holds one clip's settings (name, layer, type, speed, a two-element size, label and offset) as a
 * Gson-serializable value object. clone gives each copy its own size array, and equals compares
 * every stored field, with a small tolerance on speed.
 */
package app.filter.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Arrays;

import com.google.gson.annotations.SerializedName;

public final class ClipProperties implements Cloneable, Serializable {
    /**
     * The SerializedName values are the stored names. Fields can be renamed freely, but changing a key
     * changes what is written and read.
     */
    @SerializedName("CBP_1")
    private String name = "";
    @SerializedName("CBP_3")
    private int layer = 1;
    @SerializedName("CBP_4")
    private int type;
    @SerializedName("CBP_5")
    private float speed = 1.0f;
    @SerializedName("CBP_6")
    private int[] size = new int[]{-1, -1};
    @SerializedName("CBP_7")
    private String label;
    @SerializedName("CBP_10")
    private int offset = 0;

    @Override
    public final ClipProperties clone() throws CloneNotSupportedException {
        // super.clone copies fields shallowly; the strings can stay shared because they are
        // immutable, but the array needs its own copy on the next line.
        ClipProperties clone = (ClipProperties) super.clone();
        clone.size = Arrays.copyOf(size, size.length);
        return clone;
    }

    public final int[] getSize() {
        return size;
    }

    public final String getName() {
        return name;
    }

    public final int getLayer() {
        return layer;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof ClipProperties)) {
            return false;
        }
        ClipProperties other = (ClipProperties) obj;
        // Speeds match within a strict 0.0005, so 1.0 and 1.0004 are equal while 1.0 and 1.001 are
        // not; TextUtils.equals treats two nulls as equal.
        return TextUtils.equals(name, other.name) && layer == other.layer
                && type == other.type && Math.abs(speed - other.speed) < 0.0005f
                && Arrays.equals(size, other.size)
                && TextUtils.equals(label, other.label) && offset == other.offset;
    }

    public final int getType() {
        return type;
    }

    public final float getSpeed() {
        return speed;
    }

    public final int getOffset() {
        return offset;
    }

    public final String getLabel() {
        return label;
    }

    public final void setSize(int[] size) {
        // Keeps the caller's array itself, so later writes to that array change this object too.
        this.size = size;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setLayer(int layer) {
        this.layer = layer;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final void setSpeed(float speed) {
        this.speed = speed;
    }

    public final void setOffset(int offset) {
        this.offset = offset;
    }

    public final void setLabel(String label) {
        this.label = label;
    }
}
