package app.draft;

import android.content.Context;

import app.render.TextureFrameBuffer;
import effects.FilterSet;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/** The GL filters and frame buffer an editing screen draws with; released once. */
public final class FilterProxy {
    public final Context mContext;
    public boolean mReleased;
    public FilterSet mFilterSet;
    public TextureFrameBuffer mFrameBuffer;
    public GPUImageFilter mFilter;
    public GPUImageFilter mOutputFilter;

    public FilterProxy(Context context) {
        mContext = context;
    }
}
