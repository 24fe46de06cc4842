/*
 * Filter overlay holding a ribbon texture loaded from the drawable named filter_ribbon. Only the
 * texture is set here, so the size, offset and visibility fields start as null, 0 and false.
 */
package app.overlay;

import android.content.Context;
import android.util.Size;

import app.gpu.filter.EffectFilter;
import app.render.GeometryUtils;
import texture.UriTexture;

public final class FilterRibbonOverlay extends GpuFilterBase {
    public UriTexture ribbon;
    public Size size;
    public float offsetX;
    public float offsetY;
    public boolean visible;

    public FilterRibbonOverlay(Context context, EffectFilter effectFilter) {
        super(context, effectFilter);
        this.ribbon = new UriTexture(context, GeometryUtils.drawableUri(context, "filter_ribbon"));
    }
}
