package com.camerasideas.instashot;

import android.app.Application;

import app.disklru.DiskCache;
import com.camerasideas.startup.InitializeBillingTask;

import core.AppHost;

import platform.core.AppInstance;

import util.AppDelegate;

/** The application class: sets up the app-environment holder before any screen starts, and billing. */
public class EditorApplication extends Application {
    public InitializeBillingTask billingTask;

    @Override
    public void onCreate() {
        super.onCreate();
        AppHost.getInstance().delegate = new AppDelegate(this);
        AppInstance.initialize(this);
        DiskCache.open(this);
        billingTask = new InitializeBillingTask(this);
    }
}
