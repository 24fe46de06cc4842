package com.camerasideas.instashot;

import android.app.Activity;

import app.ui.ToastUtils;

/** Starts buying the pro version; the store answers that it is not available here. */
public final class ProLauncher {

    public static void open(Activity activity, String source) {
        ToastUtils.show(activity, activity.getString(R.string.store_unavailable));
    }
}
