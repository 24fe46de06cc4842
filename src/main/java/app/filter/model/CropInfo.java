/*
 * Describes a crop as a rectangle in frame-normalized coordinates, where 0..1 on each axis is the
 * whole frame, plus a crop ratio. mirror and rotateClockwise transform the rectangle in place
 * about the centre (0.5, 0.5) with an android.graphics.Matrix. toRect and getPixelSize scale it to
 * a given pixel size. Equality and isCropped use a 0.0001 tolerance.
 */
package app.filter.model;

import android.graphics.Matrix;
import android.graphics.RectF;

import java.io.Serializable;

import app.geometry.IntSize;

import com.google.gson.annotations.SerializedName;

public final class CropInfo implements Cloneable, Serializable {
    /**
     * One shared full-frame instance; because its fields are public, any write to it is seen by
     * every holder.
     */
    public static final CropInfo DEFAULT = new CropInfo();
    @SerializedName("CP_1")
    public float minX = 0.0f;
    @SerializedName("CP_2")
    public float minY = 0.0f;
    @SerializedName("CP_3")
    public float maxX = 1.0f;
    @SerializedName("CP_4")
    public float maxY = 1.0f;
    @SerializedName("CP_5")
    public float cropRatio = -1.0f;

    @Override
    public final CropInfo clone() {
        CropInfo clone = new CropInfo();
        clone.copyFrom(this);
        return clone;
    }

    public final void copyFrom(CropInfo cropInfo) {
        minX = cropInfo.minX;
        minY = cropInfo.minY;
        maxX = cropInfo.maxX;
        maxY = cropInfo.maxY;
        cropRatio = cropInfo.cropRatio;
    }

    public final void mirror() {
        RectF base = new RectF(minX, minY, maxX, maxY);
        RectF result = new RectF();
        Matrix flip = new Matrix();
        // Scaling x by -1 about 0.5 maps x to 1 - x, so minX 0.1 and maxX 0.4 become 0.6 and 0.9;
        // mapRect orders the edges so left stays below right.
        flip.postScale(-1.0f, 1.0f, 0.5f, 0.5f);
        flip.mapRect(result, base);
        minX = result.left;
        minY = result.top;
        maxX = result.right;
        maxY = result.bottom;
    }

    public final float getAspectRatio(int frameWidth, int frameHeight) {
        // A crop 0.5 wide and 1.0 tall on a 1920x1080 frame gives 0.5 * 1920 / 1080, about 0.889;
        // a zero-height crop gives Infinity or NaN.
        return (maxX - minX) / (maxY - minY) * frameWidth / frameHeight;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof CropInfo)) {
            return false;
        }
        CropInfo other = (CropInfo) obj;
        // cropRatio is not compared.
        return Math.abs(other.minX - minX) < 0.0001f &&
                Math.abs(other.minY - minY) < 0.0001f &&
                Math.abs(other.maxX - maxX) < 0.0001f &&
                Math.abs(other.maxY - maxY) < 0.0001f;
    }

    public final RectF toRect(int width, int height) {
        // A full-frame crop returns null rather than a rectangle covering the frame.
        if (!isCropped()) {
            return null;
        }
        RectF rect = new RectF();
        rect.left = minX * width;
        rect.top = minY * height;
        rect.right = maxX * width;
        rect.bottom = maxY * height;
        return rect;
    }

    // Cropped size in pixels, rounded up to even dimensions.
    public final IntSize getPixelSize(int width, int height) {
        int outputWidth = (int) Math.round((double) ((maxX - minX) * width));
        // For example 0.5 of a 1001-pixel width rounds to 501, and adding 501 % 2 makes it 502.
        outputWidth += outputWidth % 2;
        int outputHeight = (int) Math.round((double) ((maxY - minY) * height));
        outputHeight += outputHeight % 2;
        return new IntSize(outputWidth, outputHeight);
    }

    public final boolean isCropped() {
        return minX > 0.0001f || minY > 0.0001f
                || Math.abs(maxX - 1.0f) > 0.0001f
                || Math.abs(maxY - 1.0f) > 0.0001f;
    }

    public final void rotateClockwise() {
        RectF base = new RectF(minX, minY, maxX, maxY);
        RectF result = new RectF();
        Matrix rotate = new Matrix();
        // A 90-degree turn about the centre maps (x, y) to (1 - y, x), so the box x 0.1..0.5, y
        // 0.2..0.6 becomes x 0.4..0.8, y 0.1..0.5.
        rotate.postRotate(90.0f, 0.5f, 0.5f);
        rotate.mapRect(result, base);
        // Swapping the axes inverts the ratio, e.g. 16/9 becomes 9/16; the default -1 stays -1.
        cropRatio = 1.0f / cropRatio;
        minX = result.left;
        minY = result.top;
        maxX = result.right;
        maxY = result.bottom;
    }

    @Override
    public final String toString() {
        return "mMinX=" + minX + ", mMinY=" + minY + ", mMaxX=" + maxX
                + ", mMaxY=" + maxY + ", mCropRatio=" + cropRatio;
    }
}
