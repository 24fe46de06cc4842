package com.camerasideas.instashot;

import android.app.Application;

import app.disklru.DiskCache;

import core.AppHost;

import platform.core.AppInstance;

import util.AppDelegate;

/** The application class: sets up the app-environment holder before any screen starts. */
public class EditorApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppHost.getInstance().delegate = new AppDelegate(this);
        AppInstance.initialize(this);
        DiskCache.open(this);
    }
}
