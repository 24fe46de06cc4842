/*
 * Holds one tone curve as the output levels at five fixed input positions, from blacks to whites.
 * The defaults set each level equal to its position, giving the straight identity line, and the
 * constructor, reset and isDefault all work against these same five numbers. toPointArray turns
 * the levels into PointF control points, while copyFrom, clone and equals handle copying and
 * comparing.
 */
package app.filter.model;

import android.graphics.PointF;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public final class CurvesValue implements Cloneable, Serializable
{
    @SerializedName("TCV_0")
    public float blacksLevel;
    @SerializedName("TCV_1")
    public float shadowsLevel;
    @SerializedName("TCV_2")
    public float midtonesLevel;
    @SerializedName("TCV_3")
    public float highlightsLevel;
    @SerializedName("TCV_4")
    public float whitesLevel;
    
    /**
     * Default levels 0, 0.25, 0.5, 0.75 and 1 match the x positions used in toPointArray, so the
     * default curve maps each input to itself.
     */
    public CurvesValue() {
        this.blacksLevel = 0.0f;
        this.shadowsLevel = 0.25f;
        this.midtonesLevel = 0.5f;
        this.highlightsLevel = 0.75f;
        this.whitesLevel = 1.0f;
    }
    
    public final void copyFrom(final CurvesValue curvesValue) {
        this.blacksLevel = curvesValue.blacksLevel;
        this.shadowsLevel = curvesValue.shadowsLevel;
        this.midtonesLevel = curvesValue.midtonesLevel;
        this.highlightsLevel = curvesValue.highlightsLevel;
        this.whitesLevel = curvesValue.whitesLevel;
    }
    
    // Control points at fixed x positions 0, 0.25, 0.5, 0.75 and 1.
    public final PointF[] toPointArray() {
        // The array interleaves x and y, so point i takes elements 2i and 2i+1; for i = 2 that is
        // (0.5, midtonesLevel).
        final float[] array = { 0.0f, this.blacksLevel, 0.25f, this.shadowsLevel, 0.5f, this.midtonesLevel, 0.75f, this.highlightsLevel, 1.0f, this.whitesLevel };
        final PointF[] array2 = new PointF[5];
        for (int i = 0; i < 5; ++i) {
            array2[i] = new PointF(array[i * 2], array[i * 2 + 1]);
        }
        return array2;
    }
    
    /**
     * The tolerance here, 1.0E-4, is tighter than the 5.0E-4 used in equals, so a curve with
     * blacksLevel 0.0003 equals a default curve yet isDefault returns false for it.
     */
    public final boolean isDefault() {
        return Math.abs(this.blacksLevel - 0.0) < 1.0E-4 && Math.abs(this.shadowsLevel - 0.25) < 1.0E-4 && Math.abs(this.midtonesLevel - 0.5) < 1.0E-4 && Math.abs(this.highlightsLevel - 0.75) < 1.0E-4 && Math.abs(this.whitesLevel - 1.0) < 1.0E-4;
    }
    
    /**
     * A shallow super.clone() gives a fully independent copy because every field is a primitive
     * float.
     */
    @Override
    public final Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
    
    public final void reset() {
        this.blacksLevel = 0.0f;
        this.shadowsLevel = 0.25f;
        this.midtonesLevel = 0.5f;
        this.highlightsLevel = 0.75f;
        this.whitesLevel = 1.0f;
    }
    
    @Override
    public final boolean equals(final Object o) {
        return o instanceof CurvesValue && Math.abs(this.blacksLevel - ((CurvesValue)o).blacksLevel) < 5.0E-4 && Math.abs(this.shadowsLevel - ((CurvesValue)o).shadowsLevel) < 5.0E-4 && Math.abs(this.midtonesLevel - ((CurvesValue)o).midtonesLevel) < 5.0E-4 && Math.abs(this.highlightsLevel - ((CurvesValue)o).highlightsLevel) < 5.0E-4 && Math.abs(this.whitesLevel - ((CurvesValue)o).whitesLevel) < 5.0E-4;
    }
    
    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("CurvesValue{blacksLevel=");
        sb.append(this.blacksLevel);
        sb.append(", shadowsLevel=");
        sb.append(this.shadowsLevel);
        sb.append(", midtonesLevel=");
        sb.append(this.midtonesLevel);
        sb.append(", highlightsLevel=");
        sb.append(this.highlightsLevel);
        sb.append(", whitesLevel=");
        sb.append(this.whitesLevel);
        sb.append('}');
        return sb.toString();
    }
}
