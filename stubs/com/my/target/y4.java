package com.my.target;

/** Stand-in for a myTarget ad SDK ad piece (ads are not here). */
public class y4 {
}
