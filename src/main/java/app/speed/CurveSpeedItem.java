package app.speed;

import android.graphics.PointF;

import java.util.ArrayList;

/** A speed curve preset: its name and its points (x the place in the clip from 0 to 1, y the speed). */
public class CurveSpeedItem {
    public String name;
    public ArrayList<PointF> points;

    /** Whether the other curve runs through the same points. */
    public boolean matches(CurveSpeedItem other) {
        return other != null && points != null && points.equals(other.points);
    }
}
