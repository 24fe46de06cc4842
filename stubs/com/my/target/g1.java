package com.my.target;

import android.content.Context;

/** Stand-in for a myTarget ad SDK piece (ads are not here): there is no ad to load. */
public class g1 {

    public static void a(g1 loader, Context context) {
    }
}
