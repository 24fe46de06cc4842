package com.my.target;

/** Stand-in for a myTarget ad SDK view piece (ads are not here): no ad view exists, so there is nothing to move. */
public class z3 {

    public static void a(z3 view, int position) {
    }
}
