package jp.co.cyberagent.android.gpuimage;

import android.content.res.AssetManager;
import android.content.Context;

/**
 * Stand-in for the app's native library, which serves shader sources by index and decrypts LUT
 * images. The library is not here: this stand-in returns no shader text and decrypts nothing.
 */
public final class GPUImageNativeLibrary {

    /** Shader source number {@code index}: none here, so an empty text. */
    public static String a(Context context, int index) {
        return "";
    }

    /** Decrypts an asset: nothing is decrypted here. */
    public static byte[] aesDecrypt(Context context, AssetManager assets, String path) {
        return null;
    }

    /** Decrypts a file: nothing is decrypted here. */
    public static byte[] aesDecryptFile(Context context, String path) {
        return null;
    }

    /** A non-negative pseudo-random number that depends on the seed alone. */
    public static long nativeRandome(int seed) {
        long x = seed * 0x9E3779B97F4A7C15L;
        x ^= x >>> 31;
        x *= 0xBF58476D1CE4E5B9L;
        return (x ^ (x >>> 29)) & Long.MAX_VALUE;
    }
}
