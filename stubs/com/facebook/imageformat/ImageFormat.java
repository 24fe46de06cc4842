// Stand-in for Fresco's image format (Fresco is not served): a named format.
package com.facebook.imageformat;

public final class ImageFormat {
    public final String name;

    public ImageFormat(String name) {
        this.name = name;
    }
}
