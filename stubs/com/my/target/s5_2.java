package com.my.target;

import android.widget.ProgressBar;

/** Stand-in for a myTarget ad SDK piece (ads are not here): there is no ad progress to show. */
public class s5_2 {

    public static void a(s5_2 view, ProgressBar progressBar) {
    }
}
