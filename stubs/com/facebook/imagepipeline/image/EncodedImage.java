// Stand-in for Fresco's encoded image (its image pipeline is not here): the size and format of an
// image; without a pipeline there is no header to parse, so they stay as set.
package com.facebook.imagepipeline.image;

import com.facebook.imageformat.ImageFormat;

public class EncodedImage {
    public int width = -1;
    public int height = -1;
    public ImageFormat format;

    public static boolean isMetadataAvailable(EncodedImage image) {
        return image.width >= 0 && image.height >= 0;
    }

    public void parseMetadataIfNeeded() {
    }
}
