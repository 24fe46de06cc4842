package q6;

import android.graphics.Canvas;

/** Draws onto a canvas. */
public interface d {
    void onDraw(Canvas canvas);
}
