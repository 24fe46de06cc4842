package app.gpu.filter;

import android.content.Context;

import app.render.input.SurfaceInput;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/** Draws a decoded video surface; its input is the surface's texture. */
public class SurfaceHolderFilter extends GPUImageFilter {
    public SurfaceInput.TextureInfo mInputTexture;

    public SurfaceHolderFilter(Context context) {
        super(context);
    }
}
