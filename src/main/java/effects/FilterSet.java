package effects;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/** The filters a filter proxy draws through: the camera input, the error fallback and the two sizes. */
public final class FilterSet {
    public GPUImageFilter oesFilter;
    public GPUImageFilter errorFilter;
    public GPUImageFilter mediumFilter;
    public GPUImageFilter largeFilter;
}
