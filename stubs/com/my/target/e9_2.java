package com.my.target;

/** Stand-in for a myTarget ad SDK piece (ads are not here). */
public class e9_2 {
    public interface a_2 {
        void a(String url);
    }
}
