package com.camerasideas.instashot.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.camerasideas.instashot.R;

import app.color.ColorInfo;
import app.ui.UriUtils;

/** A row of colour swatches, the app's picker colours; a tap hands the swatch's colour to the listener. */
public class ColorPicker extends LinearLayout {

    public interface OnColorSelectedListener {
        void onColorSelected(ColorInfo colorInfo);
    }

    public OnColorSelectedListener listener;

    public ColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray colors = context.getResources().obtainTypedArray(R.array.picker_colors);
        int size = UriUtils.dpToPx(context, 32);
        for (int i = 0; i < colors.length(); i++) {
            ColorInfo info = new ColorInfo(colors.getColor(i, 0));
            View swatch = new View(context);
            swatch.setBackgroundColor(info.colors[0]);
            swatch.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onColorSelected(info);
                }
            });
            LayoutParams params = new LayoutParams(size, size);
            params.setMarginEnd(size / 4);
            addView(swatch, params);
        }
        colors.recycle();
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }
}
