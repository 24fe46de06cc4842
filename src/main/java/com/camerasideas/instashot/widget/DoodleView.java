package com.camerasideas.instashot.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/** The surface a doodle is drawn on; strokes are kept inside its render rect. */
public class DoodleView extends View {
    public final Rect renderRect = new Rect();

    public DoodleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRenderRect(Rect rect) {
        renderRect.set(rect);
        invalidate();
    }
}
