package com.my.target;

import android.content.Context;

/** Stand-in for a myTarget ad SDK piece (ads are not here). */
public class u0 {

    public static void a(u0 loader, b adConfig, Context context, String url) {
    }
}
