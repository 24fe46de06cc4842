package com.camerasideas.instashot;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import app.tasks.LocalMaterialStore;

/** Lets background work finish and its results reach the main thread. */
public final class Waits {

    public static void until(BooleanSupplier condition) {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /**
     * Screens that a test opened are never destroyed: the store stops telling its screen, as closing it
     * does, and the next test starts a store of its own (a config read still running would not reach it).
     */
    public static void leaveTheStore() {
        try {
            Field instance = LocalMaterialStore.class.getDeclaredField("sInstance");
            instance.setAccessible(true);
            LocalMaterialStore store = (LocalMaterialStore) instance.get(null);
            if (store != null) {
                store.listener = info -> {
                };
            }
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
