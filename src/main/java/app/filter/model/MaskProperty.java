/*
 * Holds the settings of one mask as plain public fields: integer type, mode and layerId, hardness,
 * opacity, rotation, scale and a 16-element float matrix. copyFrom is the only operation and
 * overwrites every field from another instance.
 */
package app.filter.model;

import java.util.Arrays;

import com.google.gson.annotations.SerializedName;

public final class MaskProperty
{
    @SerializedName("MP_0")
    public int type;
    @SerializedName("MP_1")
    public int mode;
    @SerializedName("MP_2")
    public float hardness;
    @SerializedName("MP_3")
    public float opacity;
    @SerializedName("MP_4")
    public float rotation;
    @SerializedName("MP_5")
    public float[] matrix;
    @SerializedName("MP_6")
    public float scale;
    @SerializedName("MP_7")
    public int layerId;
    
    public MaskProperty() {
        this.type = 0;
        this.mode = 0;
        this.hardness = 0.5f;
        this.opacity = 1.0f;
        this.rotation = 0.0f;
        // Starts as sixteen zeros, not an identity matrix.
        this.matrix = new float[16];
        this.scale = 0.0f;
        this.layerId = -1;
    }
    
    public final void copyFrom(final MaskProperty maskProperty) {
        this.type = maskProperty.type;
        this.mode = maskProperty.mode;
        this.hardness = maskProperty.hardness;
        this.opacity = maskProperty.opacity;
        this.rotation = maskProperty.rotation;
        final float[] matrix = maskProperty.matrix;
        // A null source matrix stays null; otherwise this object gets its own copy, so later edits
        // to either matrix leave the other unchanged.
        float[] copy = null;
        if (matrix != null) {
            copy = Arrays.copyOf(matrix, matrix.length);
        }
        this.matrix = copy;
        this.scale = maskProperty.scale;
        this.layerId = maskProperty.layerId;
    }
}
