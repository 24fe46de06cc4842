package com.facebook.imageutils;

import android.content.Context;
import android.util.Log;

import app.crashreport.EventPersister;
import app.crashreport.FileStore;
import app.util.Logger2;

import core.AppHost;

import java.io.File;

import report.CrashReport;

import settings.SettingsController;

import util.AppDelegate;

/**
 * Stand-in for the app's analytics and error-report service (hosted; not here): Y logs an event,
 * W a non-fatal error, which is also kept as an event of this run's session in the app's crash
 * store (files/crashreports). Nothing leaves the app.
 */
public final class c {

    private static Context storeContext;
    private static EventPersister crashStore;
    private static String sessionId;

    public static void Y(Context context, String event, String value) {
        Logger2.log(4, "Analytics", event + "=" + value);
    }

    public static void W(Throwable error) {
        Logger2.error("Analytics", "non-fatal", error);
        synchronized (c.class) {
            EventPersister store = crashStore();
            if (store != null) {
                store.persistEvent(new CrashReport.Session.Event(System.currentTimeMillis(), "error",
                        Log.getStackTraceString(error)), sessionId, false);
            }
        }
    }

    /** The crash store of the app's current Context; null before the application class sets it. */
    private static EventPersister crashStore() {
        AppHost.Delegate delegate = AppHost.getInstance().delegate;
        if (!(delegate instanceof AppDelegate)) {
            return null;
        }
        Context context = ((AppDelegate) delegate).context;
        if (context != storeContext) {
            storeContext = context;
            sessionId = Long.toHexString(System.currentTimeMillis());
            crashStore = new EventPersister(new FileStore(new File(context.getFilesDir(), "crashreports")), new SettingsController(64));
        }
        return crashStore;
    }
}
