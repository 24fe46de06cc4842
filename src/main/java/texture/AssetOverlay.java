/*
 * Overlay renderer that styles its text white and left-aligned in the VCR-OSD-Mono font and draws
 * named drawables scaled into a target rectangle. It loads them through the shared image cache
 * inherited from OverlayRenderer. It also supplies an editing timestamp read from shared
 * preferences.
 */
package texture;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;

import core.AppHost;
import app.gpu.filter.EffectFilter;
import app.task2.ResourceHelper;
import app.render.GeometryUtils;
import app.util.Typefaces;

public final class AssetOverlay extends OverlayRenderer {

    public AssetOverlay(Context context, EffectFilter project) {
        super(context, project);
    }

    @Override
    public final void setupPaint(Context context) {
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTypeface(Typefaces.get(context, "VCR-OSD-Mono-Regular.ttf"));
    }

    public final void drawAsset(Canvas cnv, String assetName, RectF dst) {
        // The asset name is turned into a drawable URI and fetched through the shared cache, so
        // repeat draws of the same asset skip decoding.
        Uri uri = GeometryUtils.drawableUri(context, assetName);
        Bitmap bmp = loadImage(context, uri);
        // A null bitmap, as after a decode failure or out of memory, draws nothing.
        if (bmp != null) {
            // The whole bitmap is the source rectangle, so drawBitmap stretches it to fill dst
            // without keeping its aspect ratio.
            Rect srcRect = new Rect(0, 0, bmp.getWidth(), bmp.getHeight());
            cnv.drawBitmap(bmp, srcRect, dst, paint);
        }
    }

    // Stored editing time when a delegate is registered, otherwise the current time.
    public final long getEditingTimeMillis() {
        try {
            AppHost holder = AppHost.getInstance();
            AppHost.Delegate delegate = holder.delegate;
            long millis;
            if (delegate != null) {
                try {
                    // Any failure here, including a failed cast of the preferences object, falls
                    // back to the current time instead of propagating.
                    SharedPreferences prefs = (SharedPreferences) ResourceHelper.getPreferences(this.context);
                    millis = prefs.getLong("editing_time_millis", System.currentTimeMillis());
                } catch (Throwable e) {
                    millis = System.currentTimeMillis();
                }
            } else {
                millis = System.currentTimeMillis();
            }
            return millis;
        } catch (Throwable e) {
            // The outer catch also covers AppHost.getInstance failing, so callers always get a
            // timestamp.
            return System.currentTimeMillis();
        }
    }
}
