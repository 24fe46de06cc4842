package compat;

import android.app.Activity;

import java.util.Collections;

import notch.NotchProvider;

/**
 * Creates the notch provider of Android O, which has no public cutout API: notches there are only
 * known to vendor firmware, so this provider reports none.
 */
public final class GlClear {

    public static NotchProvider create() {
        return new NotchProvider() {
            @Override
            public boolean hasNotch(Activity activity) {
                return false;
            }

            @Override
            public void fetchNotchRects(Activity activity, NotchRectsCallback callback) {
                callback.onNotchRects(Collections.emptyList());
            }

            @Override
            public void applyNotchMode(Activity activity) {
            }
        };
    }
}
