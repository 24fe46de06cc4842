package com.camerasideas.instashot;

/** Stand-in for the crash reporter's default file filter (the service is not here); the event store only holds it. */
public final class DefaultFileFilter {

    public static final DefaultFileFilter INSTANCE = new DefaultFileFilter();
}
