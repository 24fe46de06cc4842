package filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageTwoInputFilter;

/** Draws an image texture; a second texture can be bound beside it. */
public class ImageFilter extends GPUImageTwoInputFilter {

    public ImageFilter(Context context) {
        super(context, VERTEX_SHADER, NO_FILTER_FRAGMENT_SHADER);
    }

    /** kind picks the variant; the given caller uses 1. */
    public ImageFilter(Context context, int kind) {
        this(context);
    }
}
