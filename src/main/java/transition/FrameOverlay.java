/*
 * A TextureInfo holding a context and an anti-aliased, bitmap-filtering Paint, used to draw icon
 * images before the texture is updated.
 */
package transition;

import android.content.Context;
import android.graphics.Paint;

import texture.TextureInfo;

public final class FrameOverlay extends TextureInfo {
    public final Context context;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public FrameOverlay(Context context) {
        this.context = context;
    }

}
