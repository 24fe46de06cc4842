package com.my.target;

/** Stand-in for a myTarget ad SDK piece (ads are not here): it has no pending ad step to run. */
public class d2_2 {

    public static void b(d2_2 target) {
    }
}
