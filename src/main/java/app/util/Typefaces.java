/*
 * Loads typefaces from font assets and keeps each one in a static map keyed by asset path, so
 * later lookups of the same path reuse the first load.
 */
package app.util;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

/** Typefaces from the app's font assets, each loaded once. */
public final class Typefaces {
    private static final HashMap<String, Typeface> cache = new HashMap<>();

    /**
     * The context is used only on a path's first load; after that the cached typeface is returned
     * whatever context is passed.
     */
    public static synchronized Typeface get(Context context, String assetPath) {
        Typeface typeface = cache.get(assetPath);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), assetPath);
            cache.put(assetPath, typeface);
        }
        return typeface;
    }
}
