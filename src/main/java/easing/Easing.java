package easing;

import android.graphics.PointF;

import app.util.AppUtils2;

public final class Easing {

    /**
     * The cubic Bezier timing curve through (0,0), (x1,y1), (x2,y2), (1,1): the y where the curve's
     * x equals t, for t in 0..1 (AppUtils2.cubicBezierY).
     */
    public static double cubicBezier(double x1, double y1, double x2, double y2, double t) {
        return AppUtils2.cubicBezierY(new PointF((float) x1, (float) y1), new PointF((float) x2, (float) y2), (float) t);
    }
}
