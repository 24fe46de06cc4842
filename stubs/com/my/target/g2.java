package com.my.target;

import android.content.Context;

/** Stand-in for a myTarget ad SDK piece (ads are not here): there is no ad to track. */
public class g2 {

    public static void e(g2 tracker, y4 ad, Context context) {
    }
}
