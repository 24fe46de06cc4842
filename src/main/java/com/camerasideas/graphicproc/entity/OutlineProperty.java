package com.camerasideas.graphicproc.entity;

import android.content.Context;
import android.graphics.Bitmap;

/** How a cut-out picture is outlined: the outline's mode, colour and strength (0 to 100). */
public class OutlineProperty {
    public int mode;
    public int color;
    public int strength;

    /** Still as created: no strength set yet. */
    public boolean isDefault() {
        return strength == 0;
    }

    /** Takes the colour for outlining source. */
    public void updateProperty(Context context, Bitmap source, int color) {
        this.color = color;
    }
}
