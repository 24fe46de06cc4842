package com.applovin.sdk;

import android.content.Context;

/** Stand-in for AppLovin's SDK helpers (ads are not here): a size in dp and the dp-to-pixel step. */
public final class AppLovinSdkUtils {

    public static final class Size {
        private final int width;
        private final int height;

        public Size(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getHeight() {
            return height;
        }
    }

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
