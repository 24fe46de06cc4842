package util;

import android.content.Context;

import core.AppHost;

/** The app-environment delegate set up by the application class: holds the app's Context. */
public final class AppDelegate implements AppHost.Delegate {
    public final Context context;

    public AppDelegate(Context context) {
        this.context = context;
    }
}
