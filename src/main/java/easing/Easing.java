package easing;

/** Easing curves. */
public final class Easing {

    /**
     * The cubic Bezier timing curve through (0,0), (x1,y1), (x2,y2), (1,1): the y where the curve's
     * x equals t, for t in 0..1.
     */
    public static double cubicBezier(double x1, double y1, double x2, double y2, double t) {
        if (t <= 0) return 0;
        if (t >= 1) return 1;
        double lo = 0, hi = 1, s = t;
        // x(s) rises monotonically for control x in 0..1, so bisection finds s with x(s) = t.
        for (int i = 0; i < 50; i++) {
            s = (lo + hi) / 2;
            if (bezier(x1, x2, s) < t) lo = s; else hi = s;
        }
        return bezier(y1, y2, s);
    }

    private static double bezier(double p1, double p2, double s) {
        double u = 1 - s;
        return 3 * u * u * s * p1 + 3 * u * s * s * p2 + s * s * s;
    }
}
