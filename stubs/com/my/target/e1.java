package com.my.target;

import java.io.File;

/** Stand-in for the myTarget ad SDK's disk-cache file order (ads are not here): the oldest file first. */
public final class e1 {

    public static int a(File first, File second) {
        return Long.compare(first.lastModified(), second.lastModified());
    }
}
