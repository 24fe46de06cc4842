/*
 * Holds one set of image adjustments: scalar strengths such as brightness, contrast and grain, two
 * tint strengths with their colours, an alpha, an optional lookup string, and nested curve and HSL
 * settings. Neutral values are 0 for most strengths and 1 for contrast, saturation, highlight,
 * shadow, green and alpha; the field initialisers, the neutral tests and resetExceptAlpha all rely
 * on that split. Three copy methods move different subsets of fields, and equals and isSameAs
 * compare with a 5.0E-4 tolerance. The nested CurvesToolValue and HslProperty are created once and
 * then updated in place by the copy and reset methods, while clone gives the copy its own
 * instances.
 */
package app.filter.model;

import android.text.TextUtils;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public final class FilterProperty implements Cloneable, Serializable {
    /**
     * Left out of equals, isSameAs and copyValuesFrom; besides setId, only copyFrom, copyStateFrom
     * and reset change it.
     */
    @SerializedName("FP_1")
    private int id = 0;
    @SerializedName("FP_3")
    private float brightness;
    @SerializedName("FP_5")
    private float hue;
    @SerializedName("FP_8")
    private float warmth;
    @SerializedName("FP_9")
    private float fade;
    /**
     * This and the other fields initialised to 1 are neutral at 1: their test is abs(1 - value) <
     * 5.0E-4, so setting one of them to 0 counts as a change.
     */
    @SerializedName("FP_4")
    private float contrast = 1.0F;
    @SerializedName("FP_6")
    private float saturation = 1.0F;
    @SerializedName("FP_10")
    private float highlight = 1.0F;
    @SerializedName("FP_11")
    private float shadow = 1.0F;
    @SerializedName("FP_12")
    private float vignette;
    @SerializedName("FP_13")
    private float grain;
    @SerializedName("FP_14")
    private float sharpen;
    @SerializedName("FP_15")
    private float shadowTint;
    @SerializedName("FP_16")
    private float highlightTint;
    /**
     * A tint counts as neutral in the neutral tests when either its strength is near 0 or its
     * colour int is 0.
     */
    @SerializedName("FP_17")
    private int shadowTintColor;
    @SerializedName("FP_18")
    private int highlightTintColor;
    @SerializedName("FP_19")
    private float alpha = 1.0F;
    /**
     * Carried only by copyFrom and copyStateFrom, and left out of equals, isSameAs and both
     * neutral tests.
     */
    @SerializedName("FP_24")
    private boolean isTimeEnabled = false;
    /**
     * Null means no lookup; isDefault requires null, while isNeutral and isNeutralIgnoringAlpha
     * ignore this field.
     */
    @SerializedName("FP_25")
    private String lookup;
    @SerializedName("FP_27")
    private float green = 1.0F;
    /**
     * Created once per instance; copyFrom, copyValuesFrom and the reset methods write into this
     * object rather than swapping it, and only clone replaces it.
     */
    @SerializedName("FP_28")
    private CurvesToolValue curvesTool = new CurvesToolValue();
    @SerializedName("FP_29")
    private HslProperty hslProperty = new HslProperty();
    @SerializedName("FP_30")
    private float fileGrain;

    /**
     * Returns the live object, so changes made through it alter this property's equals and neutral
     * results.
     */
    public final CurvesToolValue getCurvesTool() {
        return this.curvesTool;
    }

    public final float getVignette() {
        return this.vignette;
    }

    public final float getWarmth() {
        return this.warmth;
    }

    public final boolean hasLookup() {
        return this.lookup != null;
    }

    /**
     * Equivalent to isNeutral() with lookup also null, since the curve and HSL checks are already
     * part of isNeutral.
     */
    public final boolean isDefault() {
        boolean b;
        if (this.isNeutral() && this.hslProperty.isDefault() && this.curvesTool.isDefault() && this.lookup == null) {
            b = true;
        } else {
            b = false;
        }
        return b;
    }

    // True when every adjustment, including alpha, is at its neutral value.
    public final boolean isNeutral() {
        // The tests run one after another and the first failure gives false; fields neutral at 0
        // are compared with 0 and fields neutral at 1 with 1, each within 5.0E-4.
        if (Math.abs(this.brightness) < 5.0E-4) {
            final float abs = Math.abs(this.hue);
            if (abs < 5.0E-4) {
                boolean b;
                if (Math.abs(this.warmth) < 5.0E-4 && Math.abs(1.0f - this.green) < 5.0E-4 && Math.abs(this.fade) < 5.0E-4 && Math.abs(this.vignette) < 5.0E-4) {
                    final float abs2 = Math.abs(this.grain);
                    final float n2 = 0.0F;
                    if (abs2 < 5.0E-4) {
                        if (Math.abs(this.sharpen) < 5.0E-4) {
                            // A tint passes if its strength is within 5.0E-4 of 0 or, failing
                            // that, its colour is exactly 0; for example shadowTint 0.3 with
                            // shadowTintColor 0 still passes.
                            if (Math.abs(this.shadowTint) < 5.0E-4 || (b = (this.shadowTintColor == 0))) {
                                if (Math.abs(this.highlightTint) < 5.0E-4 || (b = (this.highlightTintColor == 0))) {
                                    if (Math.abs(1.0f - this.contrast) < 5.0E-4) {
                                        if (Math.abs(1.0f - this.highlight) < 5.0E-4) {
                                            // The last group also needs fileGrain near 0 and the
                                            // nested curves and HSL at their defaults; lookup is
                                            // never examined here.
                                            if (Math.abs(1.0f - this.shadow) < 5.0E-4 && Math.abs(1.0f - this.alpha) < 5.0E-4 && Math.abs(1.0f - this.saturation) < 5.0E-4 && Math.abs(n2 - this.fileGrain) < 5.0E-4 && this.curvesTool.isDefault() && this.hslProperty.isDefault()) {
                                                b = true;
                                            }
                                            else {
                                                b = false;
                                            }
                                            return b;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached when any test from warmth through highlight fails, including a tint
                // whose strength and colour are both nonzero.
                b = false;
                return b;
            }
        }
        // Reached when brightness or hue is away from 0.
        boolean b = false;
        return b;
    }

    /**
     * Runs the same tests as isNeutral in the same order, minus the alpha check, so a property
     * whose only change is alpha 0.5 returns true here and false from isNeutral.
     */
    public final boolean isNeutralIgnoringAlpha() {
        if (Math.abs(this.brightness) < 5.0E-4) {
            final float abs = Math.abs(this.hue);
            if (abs < 5.0E-4) {
                boolean b;
                if (Math.abs(this.warmth) < 5.0E-4 && Math.abs(1.0f - this.green) < 5.0E-4 && Math.abs(this.fade) < 5.0E-4 && Math.abs(this.vignette) < 5.0E-4) {
                    final float abs2 = Math.abs(this.grain);
                    final float n2 = 0.0F;
                    if (abs2 < 5.0E-4) {
                        if (Math.abs(this.sharpen) < 5.0E-4) {
                            if (Math.abs(this.shadowTint) < 5.0E-4 || (b = (this.shadowTintColor == 0))) {
                                if (Math.abs(this.highlightTint) < 5.0E-4 || (b = (this.highlightTintColor == 0))) {
                                    if (Math.abs(1.0f - this.contrast) < 5.0E-4) {
                                        if (Math.abs(1.0f - this.highlight) < 5.0E-4) {
                                            if (Math.abs(1.0f - this.shadow) < 5.0E-4 && Math.abs(1.0f - this.saturation) < 5.0E-4 && Math.abs(n2 - this.fileGrain) < 5.0E-4 && this.curvesTool.isDefault() && this.hslProperty.isDefault()) {
                                                b = true;
                                            }
                                            else {
                                                b = false;
                                            }
                                            return b;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                b = false;
                return b;
            }
        }
        boolean b = false;
        return b;
    }

    /**
     * Only positive values above 5.0E-4 count; a negative sharpen returns false.
     */
    public final boolean isSharpened() {
        return this.sharpen > 5.0E-4f;
    }

    /**
     * Copying from a fresh instance also sets id to 0, lookup to null and isTimeEnabled to false,
     * unlike resetExceptAlpha.
     */
    public final void reset() {
        this.copyFrom(new FilterProperty());
    }

    // Resets all adjustments while keeping the current alpha.
    public final void resetExceptAlpha() {
        // The snapshot only serves to remember alpha; copyValuesFrom writes into the snapshot's
        // own curve and HSL objects, so resetting this object's nested values below leaves the
        // snapshot as it was.
        final FilterProperty filterProperty = new FilterProperty();
        filterProperty.copyValuesFrom(this);
        // Overwritten by the saved value at the end, so alpha comes out unchanged; id, lookup and
        // isTimeEnabled are never touched here.
        this.alpha = 1.0F;
        this.brightness = 0.0F;
        this.hue = 0.0F;
        this.warmth = 0.0F;
        this.green = 1.0f;
        this.fade = 0.0F;
        this.vignette = 0.0F;
        this.grain = 0.0F;
        this.sharpen = 0.0F;
        this.shadowTint = 0.0F;
        this.shadowTintColor = 0;
        this.highlightTint = 0.0F;
        this.highlightTintColor = 0;
        this.contrast = 1.0F;
        this.highlight = 1.0F;
        this.shadow = 1.0F;
        this.saturation = 1.0F;
        this.fileGrain = 0.0F;
        // Resets in place, so code holding the result of getHslProperty or getCurvesTool sees the
        // defaults too.
        this.hslProperty.reset();
        this.curvesTool.reset();
        this.alpha = filterProperty.alpha;
    }

    public final void setAlpha(final float alpha) {
        this.alpha = alpha;
    }

    public final void setBrightness(final float brightness) {
        this.brightness = brightness;
    }

    public final void setContrast(final float contrast) {
        this.contrast = contrast;
    }

    public final void setFade(final float fade) {
        this.fade = fade;
    }

    public final void setFileGrain(final float fileGrain) {
        this.fileGrain = fileGrain;
    }

    public final void setGrain(final float grain) {
        this.grain = grain;
    }

    public final void setGreen(final float green) {
        this.green = green;
    }

    public final void setHighlight(final float highlight) {
        this.highlight = highlight;
    }

    public final void setHighlightTint(final float highlightTint) {
        this.highlightTint = highlightTint;
    }

    public final void setHighlightTintColor(final int highlightTintColor) {
        this.highlightTintColor = highlightTintColor;
    }

    public final void setHue(final float hue) {
        this.hue = hue;
    }

    public final void setId(final int id) {
        this.id = id;
    }

    public final void setLookup(final String lookup) {
        this.lookup = lookup;
    }

    /**
     * Copies every field, including id, lookup and isTimeEnabled; nested values go into this
     * object's existing curve and HSL instances. A null argument throws NullPointerException on
     * the first read.
     */
    public final void copyFrom(final FilterProperty filterProperty) {
        this.id = filterProperty.id;
        this.brightness = filterProperty.brightness;
        this.contrast = filterProperty.contrast;
        this.hue = filterProperty.hue;
        this.saturation = filterProperty.saturation;
        this.warmth = filterProperty.warmth;
        this.fade = filterProperty.fade;
        this.highlight = filterProperty.highlight;
        this.shadow = filterProperty.shadow;
        this.vignette = filterProperty.vignette;
        this.grain = filterProperty.grain;
        this.sharpen = filterProperty.sharpen;
        this.shadowTint = filterProperty.shadowTint;
        this.highlightTint = filterProperty.highlightTint;
        this.shadowTintColor = filterProperty.shadowTintColor;
        this.highlightTintColor = filterProperty.highlightTintColor;
        this.alpha = filterProperty.alpha;
        this.isTimeEnabled = filterProperty.isTimeEnabled;
        this.lookup = filterProperty.lookup;
        this.green = filterProperty.green;
        this.fileGrain = filterProperty.fileGrain;
        this.curvesTool.copyFrom(filterProperty.curvesTool);
        this.hslProperty.copyFrom(filterProperty.hslProperty);
    }

    public final void setSaturation(final float saturation) {
        this.saturation = saturation;
    }

    /**
     * Copies all adjustment values plus alpha but leaves id, lookup and isTimeEnabled as they are;
     * returning this allows chained calls.
     */
    public final FilterProperty copyValuesFrom(final FilterProperty filterProperty) {
        this.brightness = filterProperty.brightness;
        this.hue = filterProperty.hue;
        this.warmth = filterProperty.warmth;
        this.green = filterProperty.green;
        this.fade = filterProperty.fade;
        this.vignette = filterProperty.vignette;
        this.grain = filterProperty.grain;
        this.sharpen = filterProperty.sharpen;
        this.shadowTint = filterProperty.shadowTint;
        this.highlightTint = filterProperty.highlightTint;
        this.shadowTintColor = filterProperty.shadowTintColor;
        this.highlightTintColor = filterProperty.highlightTintColor;
        this.contrast = filterProperty.contrast;
        this.highlight = filterProperty.highlight;
        this.shadow = filterProperty.shadow;
        this.alpha = filterProperty.alpha;
        this.saturation = filterProperty.saturation;
        this.fileGrain = filterProperty.fileGrain;
        this.curvesTool.copyFrom(filterProperty.curvesTool);
        this.hslProperty.copyFrom(filterProperty.hslProperty);
        return this;
    }

    public final void setShadow(final float shadow) {
        this.shadow = shadow;
    }

    public final void setShadowTintColor(final int shadowTintColor) {
        this.shadowTintColor = shadowTintColor;
    }

    /**
     * Counterpart of copyValuesFrom: together the two calls move every field, with alpha copied by
     * both.
     */
    public final void copyStateFrom(final FilterProperty filterProperty) {
        this.alpha = filterProperty.alpha;
        this.isTimeEnabled = filterProperty.isTimeEnabled;
        this.lookup = filterProperty.lookup;
        this.id = filterProperty.id;
    }

    public final void setSharpen(final float sharpen) {
        this.sharpen = sharpen;
    }

    public final void setVignette(final float vignette) {
        this.vignette = vignette;
    }

    /**
     * Applies the same test as equals, field for field; id and isTimeEnabled are not compared, so
     * two properties with different ids can still match.
     */
    public final boolean isSameAs(final Object o) {
        if (!(o instanceof FilterProperty)) {
            return false;
        }
        // The colour ints go through the same abs-difference check, so a difference of 1 already
        // fails; lookup uses TextUtils.equals, where two nulls count as equal.
        if (Math.abs(this.brightness - ((FilterProperty)o).brightness) < 5.0E-4 && Math.abs(this.contrast - ((FilterProperty)o).contrast) < 5.0E-4 && Math.abs(this.hue - ((FilterProperty)o).hue) < 5.0E-4 && Math.abs(this.saturation - ((FilterProperty)o).saturation) < 5.0E-4 && Math.abs(this.warmth - ((FilterProperty)o).warmth) < 5.0E-4 && Math.abs(this.green - ((FilterProperty)o).green) < 5.0E-4 && Math.abs(this.fade - ((FilterProperty)o).fade) < 5.0E-4 && Math.abs(this.highlight - ((FilterProperty)o).highlight) < 5.0E-4 && Math.abs(this.shadow - ((FilterProperty)o).shadow) < 5.0E-4 && Math.abs(this.vignette - ((FilterProperty)o).vignette) < 5.0E-4 && Math.abs(this.grain - ((FilterProperty)o).grain) < 5.0E-4 && Math.abs(this.sharpen - ((FilterProperty)o).sharpen) < 5.0E-4 && Math.abs(this.shadowTint - ((FilterProperty)o).shadowTint) < 5.0E-4 && Math.abs(this.highlightTint - ((FilterProperty)o).highlightTint) < 5.0E-4 && Math.abs(this.shadowTintColor - ((FilterProperty)o).shadowTintColor) < 5.0E-4 && Math.abs(this.highlightTintColor - ((FilterProperty)o).highlightTintColor) < 5.0E-4 && Math.abs(this.alpha - ((FilterProperty)o).alpha) < 5.0E-4 && Math.abs(this.fileGrain - ((FilterProperty)o).fileGrain) < 5.0E-4 && this.curvesTool.equals(((FilterProperty)o).curvesTool) && this.hslProperty.equals(((FilterProperty)o).hslProperty) && TextUtils.equals((CharSequence)this.lookup, (CharSequence)((FilterProperty)o).lookup)) {
            return true;
        }
        return false;
    }

    public final void setWarmth(final float warmth) {
        this.warmth = warmth;
    }

    public final void setShadowTint(final float shadowTint) {
        this.shadowTint = shadowTint;
    }

    public final float getAlpha() {
        return this.alpha;
    }

    public final float getBrightness() {
        return this.brightness;
    }

    public final float getContrast() {
        return this.contrast;
    }

    public final float getFade() {
        return this.fade;
    }

    public final float getFileGrain() {
        return this.fileGrain;
    }

    public final float getGrain() {
        return this.grain;
    }

    public final float getGreen() {
        return this.green;
    }

    public final float getHighlight() {
        return this.highlight;
    }

    public final float getHighlightTint() {
        return this.highlightTint;
    }

    public final int getHighlightTintColor() {
        return this.highlightTintColor;
    }

    /**
     * Returns the live object; edits through it change this property directly.
     */
    public final HslProperty getHslProperty() {
        return this.hslProperty;
    }

    public final float getHue() {
        return this.hue;
    }

    public final int getId() {
        return this.id;
    }

    public final String getLookup() {
        return this.lookup;
    }

    public final float getSaturation() {
        return this.saturation;
    }

    public final float getShadow() {
        return this.shadow;
    }

    public final float getShadowTint() {
        return this.shadowTint;
    }

    public final int getShadowTintColor() {
        return this.shadowTintColor;
    }

    public final float getSharpen() {
        return this.sharpen;
    }

    /**
     * super.clone() would share the nested curve and HSL objects, so both are cloned; lookup stays
     * shared, which is harmless for an immutable String.
     */
    @Override
    public final FilterProperty clone() throws CloneNotSupportedException {
        final FilterProperty filterProperty = (FilterProperty)super.clone();
        filterProperty.curvesTool = (CurvesToolValue)this.curvesTool.clone();
        filterProperty.hslProperty = (HslProperty)this.hslProperty.clone();
        return filterProperty;
    }

    /**
     * With the 5.0E-4 tolerance, brightness 0.1000 and 0.1004 compare equal while 0.1000 and
     * 0.1006 do not.
     */
    @Override
    public final boolean equals(final Object o) {
        if (!(o instanceof FilterProperty)) {
            return false;
        }
        if (Math.abs(this.brightness - ((FilterProperty)o).brightness) < 5.0E-4 && Math.abs(this.contrast - ((FilterProperty)o).contrast) < 5.0E-4 && Math.abs(this.hue - ((FilterProperty)o).hue) < 5.0E-4 && Math.abs(this.saturation - ((FilterProperty)o).saturation) < 5.0E-4 && Math.abs(this.warmth - ((FilterProperty)o).warmth) < 5.0E-4 && Math.abs(this.green - ((FilterProperty)o).green) < 5.0E-4 && Math.abs(this.fade - ((FilterProperty)o).fade) < 5.0E-4 && Math.abs(this.highlight - ((FilterProperty)o).highlight) < 5.0E-4 && Math.abs(this.shadow - ((FilterProperty)o).shadow) < 5.0E-4 && Math.abs(this.vignette - ((FilterProperty)o).vignette) < 5.0E-4 && Math.abs(this.grain - ((FilterProperty)o).grain) < 5.0E-4 && Math.abs(this.sharpen - ((FilterProperty)o).sharpen) < 5.0E-4 && Math.abs(this.shadowTint - ((FilterProperty)o).shadowTint) < 5.0E-4 && Math.abs(this.highlightTint - ((FilterProperty)o).highlightTint) < 5.0E-4 && Math.abs(this.shadowTintColor - ((FilterProperty)o).shadowTintColor) < 5.0E-4 && Math.abs(this.highlightTintColor - ((FilterProperty)o).highlightTintColor) < 5.0E-4 && Math.abs(this.alpha - ((FilterProperty)o).alpha) < 5.0E-4 && Math.abs(this.fileGrain - ((FilterProperty)o).fileGrain) < 5.0E-4 && this.curvesTool.equals(((FilterProperty)o).curvesTool) && this.hslProperty.equals(((FilterProperty)o).hslProperty) && TextUtils.equals((CharSequence)this.lookup, (CharSequence)((FilterProperty)o).lookup)) {
            return true;
        }
        return false;
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("FilterProperty{mId=");
        sb.append(this.id);
        sb.append(", mBrightness=");
        sb.append(this.brightness);
        sb.append(", mContrast=");
        sb.append(this.contrast);
        sb.append(", mHue=");
        sb.append(this.hue);
        sb.append(", mSaturation=");
        sb.append(this.saturation);
        sb.append(", mWarmth=");
        sb.append(this.warmth);
        sb.append(", mFade=");
        sb.append(this.fade);
        sb.append(", mHighlight=");
        sb.append(this.highlight);
        sb.append(", mShadow=");
        sb.append(this.shadow);
        sb.append(", mVignette=");
        sb.append(this.vignette);
        sb.append(", mGrain=");
        sb.append(this.grain);
        sb.append(", mSharpen=");
        sb.append(this.sharpen);
        sb.append(", mShadowTint=");
        sb.append(this.shadowTint);
        sb.append(", mHighlightTint=");
        sb.append(this.highlightTint);
        sb.append(", mShadowTintColor=");
        sb.append(this.shadowTintColor);
        sb.append(", mHighlightTintColor=");
        sb.append(this.highlightTintColor);
        sb.append(", mAlpha=");
        sb.append(this.alpha);
        sb.append(", mIsTimeEnabled=");
        sb.append(this.isTimeEnabled);
        sb.append(", mLookup=");
        sb.append(this.lookup);
        sb.append(", mGreen=");
        sb.append(this.green);
        sb.append(", mFileGrain=");
        sb.append(this.fileGrain);
        sb.append(", mCurvesToolValue=");
        sb.append(this.curvesTool);
        sb.append(", mHslProperty=");
        sb.append(this.hslProperty);
        sb.append('}');
        return sb.toString();
    }
}
