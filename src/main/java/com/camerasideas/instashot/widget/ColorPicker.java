/*
 * Lays out one equal-width swatch for each colour in the picker_colors array and, on a tap, hands
 * the listener a ColorInfo holding just that colour.
 */
package com.camerasideas.instashot.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import app.color.ColorInfo;

/** A row of colours; a tap tells the listener the colour picked. */
public class ColorPicker extends LinearLayout {
    public OnColorSelectedListener listener;

    public interface OnColorSelectedListener {
        void onColorSelected(ColorInfo colorInfo);
    }

    public ColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int color : context.getResources().getIntArray(com.camerasideas.instashot.R.array.picker_colors)) {
            View swatch = new View(context);
            swatch.setBackgroundColor(color);
            swatch.setOnClickListener(v -> {
                ColorInfo info = new ColorInfo();
                // A single-entry array, so the picked colour is the only one in the info.
                info.colors = new int[]{color};
                listener.onColorSelected(info);
            });
            // Width 0 with weight 1 shares the row evenly: five colours get a fifth each.
            addView(swatch, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }
}
