package com.my.target.nativeads;

import com.my.target.a6_2;
import com.my.target.l;

/** Stand-in for the myTarget native ad loader (ads are not here): it loads nothing. */
public class NativeAdLoader {

    public static void a(NativeAdLoader loader, l request, a6_2 section, String error) {
    }
}
