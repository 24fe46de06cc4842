package jp.co.cyberagent.android.gpuimage.util;

import jp.co.cyberagent.android.gpuimage.Rotation;

/** Stand-in for GPUImage's TextureRotationUtil: texture coordinates of a quad, turned and flipped. */
public final class TextureRotationUtil {
    public static final float[] TEXTURE_NO_ROTATION = {0f, 1f, 1f, 1f, 0f, 0f, 1f, 0f};

    public static float[] getRotation(Rotation rotation, boolean flipHorizontal, boolean flipVertical) {
        float[] c = TEXTURE_NO_ROTATION.clone();
        // Each quarter turn moves every corner's coordinates to the next corner.
        for (int turn = 0; turn < rotation.ordinal(); turn++) {
            float[] r = {c[4], c[5], c[0], c[1], c[6], c[7], c[2], c[3]};
            c = r;
        }
        for (int i = 0; i < 8; i += 2) {
            if (flipHorizontal) c[i] = 1f - c[i];
            if (flipVertical) c[i + 1] = 1f - c[i + 1];
        }
        return c;
    }
}
