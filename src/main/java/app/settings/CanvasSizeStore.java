/*
 * Writes the canvas width and height as two integer settings.
 */
package app.settings;

import android.content.Context;

import app.task2.ResourceHelper;

/** Keeps the photo canvas's size. */
public final class CanvasSizeStore {

    /**
     * Stores whatever values it is given, zero or negative included.
     */
    public static void save(Context context, int width, int height) {
        ResourceHelper.putInt(context, "CanvasWidth", width);
        ResourceHelper.putInt(context, "CanvasHeight", height);
    }
}
