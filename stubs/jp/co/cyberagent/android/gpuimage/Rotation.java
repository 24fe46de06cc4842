package jp.co.cyberagent.android.gpuimage;

/** Stand-in for GPUImage's Rotation: the turn applied to texture coordinates. */
public enum Rotation {
    NORMAL
}
