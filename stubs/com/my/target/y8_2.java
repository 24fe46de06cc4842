package com.my.target;

import android.content.Context;

import java.util.List;

/** Stand-in for a myTarget ad SDK piece (ads are not here): it sends no tracking. */
public class y8_2 {

    public static void c(y8_2 tracker, List list, Context context) {
    }

    public static void b(y8_2 tracker, String url, Context context) {
    }
}
