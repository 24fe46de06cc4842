/*
 * Wraps a SharedPreferences instance that is loaded on an executor and offers put methods that
 * write through it. Each put checks prefs first, starts loading if it is missing, and returns
 * false rather than waiting for the load.
 */
package perf.config;

import android.content.Context;
import android.content.SharedPreferences;

import platform.core.AppInstance;

import com.applovin.exoplayer2.l.d0_2;

import java.util.concurrent.ExecutorService;

import perf.logging.PerfLogger;

public final class PrefsStore {
    public static PrefsStore instance;
    public final ExecutorService executor;
    public static final PerfLogger logger;
    /**
     * volatile, so a value set on the executor's thread is seen by callers on other threads.
     */
    public volatile SharedPreferences prefs;

    static {
        logger = PerfLogger.getInstance();
    }

    public PrefsStore(ExecutorService executor) {
        this.executor = executor;
    }

    public final Context getAppContext() {
        try {
            // Called only to catch IllegalStateException, in which case this returns null and
            // initPrefsAsync does nothing.
            AppInstance.getInstance();
        } catch (IllegalStateException ignored) {
            return null;
        }
        AppInstance app = AppInstance.getInstance();
        app.ensureActive();
        return app.applicationContext;
    }

    // Loads the preferences on the executor; until they are set, writes are skipped.
    public final synchronized void initPrefsAsync(Context context) {
        if (prefs == null && context != null) {
            // The null check runs inside the synchronized method, so concurrent callers test prefs
            // one at a time.
            executor.execute(new d0_2(this, context, 6));
        }
    }

    public final boolean putFloat(String str, float f) {
        if (prefs == null) {
            initPrefsAsync(getAppContext());
            // Loading runs on the executor, so this recheck succeeds only if prefs was set in the
            // meantime.
            if (prefs == null) {
                return false;
            }
        }
        // apply updates memory at once and writes to disk in the background, so the call does not
        // wait on storage.
        prefs.edit().putFloat(str, f).apply();
        return true;
    }

    public final boolean putLong(String str, long j) {
        if (prefs == null) {
            initPrefsAsync(getAppContext());
            if (prefs == null) {
                return false;
            }
        }
        prefs.edit().putLong(str, j).apply();
        return true;
    }

    public final boolean putString(String str, String str2) {
        if (prefs == null) {
            initPrefsAsync(getAppContext());
            if (prefs == null) {
                return false;
            }
        }
        // A null value removes the key instead of storing null, and still returns true.
        if (str2 == null) {
            prefs.edit().remove(str).apply();
            return true;
        }
        prefs.edit().putString(str, str2).apply();
        return true;
    }
}
