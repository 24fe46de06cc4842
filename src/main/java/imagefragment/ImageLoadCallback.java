package imagefragment;

import app.geometry.IntSize;

/** Lays the press preview out again when the image's size turns out other than the one it was laid out for. */
public final class ImageLoadCallback {
    public final ImagePressFragment fragment;
    public final IntSize imageSize;

    public ImageLoadCallback(ImagePressFragment fragment, IntSize imageSize) {
        this.fragment = fragment;
        this.imageSize = imageSize;
    }

    public void onSizeLoaded(IntSize size) {
        if (size.width != imageSize.width || size.height != imageSize.height) {
            fragment.updateLayout(size);
        }
    }
}
