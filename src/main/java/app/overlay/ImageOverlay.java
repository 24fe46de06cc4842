/*
 * GPU filter overlay that decodes one bundled drawable into a TextureInfo when constructed and
 * keeps it with a scale, a size and an initially empty layer list. release frees the base filter
 * first, then that texture.
 */
package app.overlay;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.Size;

import com.camerasideas.instashot.R;

import java.util.ArrayList;

import app.gpu.filter.EffectFilter;
import texture.TextureInfo;

public final class ImageOverlay extends GpuFilterBase {
    public float scale;
    public final ArrayList layers;
    public TextureInfo renderer;
    public Size size;

    @Override
    public final void release() {
        super.release();
        this.renderer.release();
    }

    public ImageOverlay(Context context, EffectFilter effectFilter) {
        super(context, effectFilter);
        this.layers = new ArrayList();
        TextureInfo textureInfo = new TextureInfo();
        this.renderer = textureInfo;
        textureInfo.update(BitmapFactory.decodeResource(context.getResources(), R.drawable.btn_layout_grid_07), false);
    }
}
