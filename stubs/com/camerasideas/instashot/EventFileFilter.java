package com.camerasideas.instashot;

import java.io.File;
import java.io.FilenameFilter;

/** Stand-in for the crash reporter's event-file filter (the service is not here): files named "event...". */
public final class EventFileFilter implements FilenameFilter {

    public static final EventFileFilter INSTANCE = new EventFileFilter();

    @Override
    public boolean accept(File dir, String name) {
        return name.startsWith("event");
    }
}
