package app.speed;

import android.graphics.PointF;

import java.util.ArrayList;

/** A speed curve preset: its name and its points (x the place in the clip from 0 to 1, y the speed). */
public class CurveSpeedItem {
    public String name;
    public ArrayList<PointF> points;
}
