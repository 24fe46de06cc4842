package app.ui.listener;

import android.graphics.Canvas;

/** Draws its part when the view it belongs to draws. */
public interface OnActionListener {
    void draw(Canvas canvas);
}
