/*
 * Overlay renderer whose setupPaint sets the shape paint to filled, opaque red (0xFFFF0000) and
 * leaves the text paint as the base constructor set it.
 */
package texture;

import android.content.Context;
import android.graphics.Paint;

import app.gpu.filter.EffectFilter;

public final class ColorOverlay extends OverlayRenderer {

    public ColorOverlay(Context context, EffectFilter project) {
        super(context, project);
    }

    @Override
    public final void setupPaint(Context context) {
        paint.setColor(0xFFFF0000);
        paint.setStyle(Paint.Style.FILL);
    }
}
