package com.applovin.exoplayer2.l;

import android.content.Context;

import perf.config.PrefsStore;

/**
 * Stand-in for the performance monitor's preference-loading task (the monitor SDK is not here):
 * kind 6 loads the monitor's preferences into the given store.
 */
public final class d0_2 implements Runnable {

    public static final String PREFS_NAME = "PerfSharedPrefs";

    private final Object target;
    private final Object context;
    private final int kind;

    public d0_2(Object target, Object context, int kind) {
        this.target = target;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 6) {
            ((PrefsStore) target).prefs = ((Context) context).getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }
    }
}
