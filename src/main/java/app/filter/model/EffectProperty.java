/*
 * Holds one effect's settings as a Gson-serializable value: an id, a class name, a value and
 * interval, timing values and several flags. Instances are reused through copyFrom, clone and
 * reset. equals judges two effects by class name, value and interval only, so changes to timing or
 * flags never make them unequal.
 */
package app.filter.model;

import android.text.TextUtils;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public final class EffectProperty implements Cloneable, Serializable {
    /**
     * Shared instance holding the field defaults; its setters are public, so changing it changes
     * it for every holder.
     */
    public static final EffectProperty DEFAULT = new EffectProperty();
    /**
     * Gson writes each field under value and, when reading, also accepts the alternate name, so
     * data stored under the FP_ keys still loads into these fields; the fields from mRelativeTime
     * on have no alternate.
     */
    @SerializedName(value = "EP_0", alternate = "FP_2")
    private int mId = 0;
    @SerializedName(value = "EP_1", alternate = "FP_21")
    private float mFrameTime = 0.0f;
    @SerializedName(value = "EP_2", alternate = "FP_22")
    private String mClassName;
    @SerializedName(value = "EP_3", alternate = "FP_23")
    private float mValue = 0.5f;
    @SerializedName(value = "EP_4", alternate = "FP_32")
    private float mInterval = 0.5f;
    @SerializedName(value = "EP_5", alternate = "FP_26")
    private boolean mIsPhoto = true;
    @SerializedName("EP_7")
    private float mRelativeTime;
    @SerializedName("EP_8")
    private boolean mIsRevised;
    @SerializedName("EP_9")
    private float mProgress;
    @SerializedName("EP_10")
    private float mStartTime;
    @SerializedName("EP_11")
    private float mEndTime;
    @SerializedName("EP_12")
    private boolean mIsVisible;
    @SerializedName("EP_14")
    private boolean mIsLocked;
    @SerializedName("EP_15")
    private boolean mIsEnable;

    @Override
    public final EffectProperty clone() throws CloneNotSupportedException {
        // super.clone gives a shallow field copy, which copyFrom then overwrites from this object;
        // the only reference shared is the immutable class name string.
        EffectProperty baseProperty = (EffectProperty) super.clone();
        baseProperty.copyFrom(this);
        return baseProperty;
    }

    public final void copyFrom(EffectProperty p) {
        // Assigns p's values onto this object one field at a time and leaves p unchanged; a null p
        // throws NullPointerException on the first read.
        mId = p.mId;
        mFrameTime = p.mFrameTime;
        mClassName = p.mClassName;
        mValue = p.mValue;
        mIsPhoto = p.mIsPhoto;
        mRelativeTime = p.mRelativeTime;
        mInterval = p.mInterval;
        mIsRevised = p.mIsRevised;
        mProgress = p.mProgress;
        mStartTime = p.mStartTime;
        mEndTime = p.mEndTime;
        mIsLocked = p.mIsLocked;
        mIsEnable = p.mIsEnable;

    }

    public final String getClassName() {
        return mClassName;
    }

    public final float getEndTime() {
        return mEndTime;
    }

    // Two properties without a class name are equal regardless of their values.
    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof EffectProperty)) {
            return false;
        }
        EffectProperty other = (EffectProperty) obj;
        // TextUtils.isEmpty treats null and "" alike, so a property with class name "" equals one
        // with null even though isEmptyClassName reports false for "".
        if (TextUtils.isEmpty(mClassName) && TextUtils.isEmpty(other.mClassName)) {
            return true;
        }
        // Only the class name, value and interval are compared. Id, timing and flags are
        // ignored, and the tolerance of 0.0005 is inclusive.
        return TextUtils.equals(mClassName, other.mClassName)
                && Math.abs(mValue - other.mValue) <= 0.0005f
                && Math.abs(mInterval - other.mInterval) <= 0.0005f;
    }

    public final float getFrameTime() {
        return mFrameTime;
    }

    public final boolean isOverlayType() {
        // Ids 20000 through 39999 count as overlays: 20000 is one, 40000 is not.
        return mId >= 20000 && mId < 40000;
    }

    public final boolean isEmptyClassName() {
        // Only null counts; reset sets the class name to null, so a reset property reports true.
        return mClassName == null;
    }

    public final float getInterval() {
        return mInterval;
    }

    public final int getId() {
        return mId;
    }

    public final float getProgress() {
        return mProgress;
    }


    public final boolean isLocked() {
        return mIsLocked;
    }

    public final float getRelativeTime() {
        return mRelativeTime;
    }

    public final float getStartTime() {
        return mStartTime;
    }

    public final float getValue() {
        return mValue;
    }

    public final void setVisible(boolean b) {
        mIsVisible = b;
    }

    public final boolean isVisible() {
        return mIsVisible;
    }

    public final void setPhoto(boolean b) {
        mIsPhoto = b;
    }

    public final boolean isPhoto() {
        return mIsPhoto;
    }

    public final void setEnabled(boolean b) {
        mIsEnable = b;
    }

    public final boolean isEnabled() {
        return mIsEnable;
    }

    public final void setProgress(float progress) {
        mProgress = progress;
    }

    public final void setRelativeTime(float time) {
        mRelativeTime = time;
    }

    public final void setRevised(boolean b) {
        mIsRevised = b;
    }

    public final void setStartTime(float mStartTime) {
        this.mStartTime = mStartTime;
    }

    public final void setValue(float value) {
        mValue = value;
    }

    public final void reset() {
        // Restores the field defaults and clears the class name; mFrameTime, mRelativeTime and
        // mIsVisible are not touched and keep their values.
        mId = 0;
        mClassName = null;
        mValue = 0.5f;
        mIsPhoto = true;
        mInterval = 0.5f;
        mIsRevised = false;
        mProgress = 0;
        mEndTime = 0.0f;
        mStartTime = 0f;
        mIsLocked = false;
        mIsEnable = false;
    }


    @Override
    public final String toString() {
        // Prints the id, frame time, class name, value, interval, photo flag, relative time and
        // revised flag; start, end, progress, lock and enable state do not appear.
        return "EffectProperty{" +
                "mId=" + mId +
                ", mFrameTime=" + mFrameTime +
                ", mClassName=" + mClassName +
                ", mValue=" + mValue +
                ", mInterval=" + mInterval +
                ", mIsPhoto=" + mIsPhoto +
                ", mRelativeTime=" + mRelativeTime +
                ", mIsRevised=" + mIsRevised +
                '}';
    }

    public final void setClassName(String className) {
        mClassName = className;
    }

    public final void setEndTime(float mEndTime) {
        this.mEndTime = mEndTime;
    }

    public final void setFrameTime(float mFrameTime) {
        this.mFrameTime = mFrameTime;
    }

    public final void setId(int id) {
        mId = id;
    }

    public final void setLocked(boolean locked) {
        mIsLocked = locked;
    }

    public final void setInterval(float mInterval) {
        this.mInterval = mInterval;
    }
}
