// Stand-in for Fresco's built-in image formats (Fresco is not served).
package com.facebook.imageformat;

public final class DefaultImageFormats {
    public static final ImageFormat JPEG = new ImageFormat("JPEG");
}
