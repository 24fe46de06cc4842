package widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

/** Draws the recorded stretch of the track as a dense line from start to end (in pixels). */
public final class DenseLineRenderer {
    public final Paint paint = new Paint();
    public float start;
    public float end;

    public DenseLineRenderer(Context context) {
        paint.setColor(0xFFE53935);
        paint.setStrokeWidth(context.getResources().getDisplayMetrics().density * 4);
    }

    public void draw(Canvas canvas, float y) {
        if (end > start) {
            canvas.drawLine(start, y, end, y, paint);
        }
    }
}
