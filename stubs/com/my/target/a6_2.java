package com.my.target;

/** Stand-in for a myTarget ad SDK piece (ads are not here). */
public class a6_2 extends o {
}
