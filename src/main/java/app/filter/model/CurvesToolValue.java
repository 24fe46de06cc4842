/*
 * Groups four tone curves, one for luminance and one each for red, green and blue, and handles
 * them as one unit. Each operation, whether copying, resetting, comparing or cloning, is applied
 * to the four CurvesValue objects in turn, so the rules of CurvesValue, such as its comparison
 * tolerance, carry over unchanged. The SerializedName keys fix the JSON names Gson reads and
 * writes, so renaming a Java field does not change the stored format.
 */
package app.filter.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public final class CurvesToolValue implements Cloneable, Serializable
{
    @SerializedName("TCP_0")
    public CurvesValue luminanceCurve;
    @SerializedName("TCP_1")
    public CurvesValue redCurve;
    @SerializedName("TCP_2")
    public CurvesValue greenCurve;
    @SerializedName("TCP_3")
    public CurvesValue blueCurve;
    
    /**
     * Each curve starts as its own new CurvesValue at the identity default, so no two channels
     * share an object.
     */
    public CurvesToolValue() {
        this.luminanceCurve = new CurvesValue();
        this.redCurve = new CurvesValue();
        this.greenCurve = new CurvesValue();
        this.blueCurve = new CurvesValue();
    }
    
    /**
     * Copies into the existing curve objects instead of replacing them, so references to this
     * object's curves held elsewhere see the new values; a null argument throws
     * NullPointerException on the first line.
     */
    public final void copyFrom(final CurvesToolValue curvesToolValue) {
        this.luminanceCurve.copyFrom(curvesToolValue.luminanceCurve);
        this.redCurve.copyFrom(curvesToolValue.redCurve);
        this.greenCurve.copyFrom(curvesToolValue.greenCurve);
        this.blueCurve.copyFrom(curvesToolValue.blueCurve);
    }
    
    public final boolean isDefault() {
        return this.luminanceCurve.isDefault() && this.redCurve.isDefault() && this.greenCurve.isDefault() && this.blueCurve.isDefault();
    }
    
    public final void reset() {
        this.luminanceCurve.reset();
        this.redCurve.reset();
        this.greenCurve.reset();
        this.blueCurve.reset();
    }
    
    /**
     * super.clone() alone would leave both objects sharing the same four curves, so each curve is
     * cloned in turn to make the copy independent.
     */
    @Override
    public final Object clone() throws CloneNotSupportedException {
        final CurvesToolValue curvesToolValue = (CurvesToolValue)super.clone();
        curvesToolValue.redCurve = (CurvesValue)this.redCurve.clone();
        curvesToolValue.greenCurve = (CurvesValue)this.greenCurve.clone();
        curvesToolValue.blueCurve = (CurvesValue)this.blueCurve.clone();
        curvesToolValue.luminanceCurve = (CurvesValue)this.luminanceCurve.clone();
        return curvesToolValue;
    }
    
    public final void resetBlue() {
        this.blueCurve.reset();
    }
    
    /**
     * Null or another type gives false; otherwise all four curves must match within the
     * CurvesValue tolerance.
     */
    @Override
    public final boolean equals(final Object o) {
        if (!(o instanceof CurvesToolValue)) {
            return false;
        }
        return this.luminanceCurve.equals(((CurvesToolValue)o).luminanceCurve) && this.redCurve.equals(((CurvesToolValue)o).redCurve) && this.greenCurve.equals(((CurvesToolValue)o).greenCurve) && this.blueCurve.equals(((CurvesToolValue)o).blueCurve);
    }
    
    public final void resetGreen() {
        this.greenCurve.reset();
    }
    
    public final void resetRed() {
        this.redCurve.reset();
    }
    
    public final void resetLuminance() {
        this.luminanceCurve.reset();
    }
    
    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("CurvesToolValue{luminanceCurve=");
        sb.append(this.luminanceCurve);
        sb.append(", redCurve=");
        sb.append(this.redCurve);
        sb.append(", greenCurve=");
        sb.append(this.greenCurve);
        sb.append(", blueCurve=");
        sb.append(this.blueCurve);
        sb.append('}');
        return sb.toString();
    }
}
