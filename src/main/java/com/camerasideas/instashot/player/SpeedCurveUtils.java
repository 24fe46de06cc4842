package com.camerasideas.instashot.player;

import android.graphics.PointF;

import java.util.List;

/** Speed curve arithmetic. */
public final class SpeedCurveUtils {

    /** The speed at each of a curve's points. */
    public static double[] toSpeeds(List<PointF> points) {
        double[] speeds = new double[points.size()];
        for (int i = 0; i < speeds.length; i++) {
            speeds[i] = points.get(i).y;
        }
        return speeds;
    }
}
