package com.my.target;

/** Stand-in for a myTarget ad SDK piece (ads are not here): its posted step has no ad to work on. */
public class w7_2 {

    public void b() {
    }
}
