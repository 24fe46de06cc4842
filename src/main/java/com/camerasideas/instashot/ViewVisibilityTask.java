package com.camerasideas.instashot;

/** A change of a view of the host activity, posted to run after the current frame. */
public class ViewVisibilityTask {
    public final Object mHost;

    public ViewVisibilityTask(Object host) {
        mHost = host;
    }
}
