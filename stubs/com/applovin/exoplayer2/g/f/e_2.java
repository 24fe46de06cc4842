package com.applovin.exoplayer2.g.f;

import java.io.File;
import java.util.Comparator;

/** Stand-in for the crash reporter's event-file order (the service is not here): by name, the oldest event first. */
public final class e_2 {

    public static final Comparator<File> g = (first, second) -> first.getName().compareTo(second.getName());
}
