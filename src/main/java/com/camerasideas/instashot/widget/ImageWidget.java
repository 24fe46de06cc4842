package com.camerasideas.instashot.widget;

import android.graphics.Bitmap;
import android.widget.ImageView;

/** A picture shown in its view once its bitmap is loaded. */
public class ImageWidget {
    public final ImageView view;
    public Bitmap bitmap;

    public ImageWidget(ImageView view) {
        this.view = view;
    }

    public void setBitmap(Bitmap bitmap) {
        view.setImageBitmap(bitmap);
    }
}
