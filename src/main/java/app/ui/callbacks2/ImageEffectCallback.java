package app.ui.callbacks2;

import com.camerasideas.instashot.fragment.image.ImageEffectFragment;

/** Hears that an AI effect of the photo effect screen has loaded. */
public final class ImageEffectCallback {
    public final ImageEffectFragment fragment;

    public ImageEffectCallback(ImageEffectFragment fragment) {
        this.fragment = fragment;
    }
}
