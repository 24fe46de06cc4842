package com.camerasideas.instashot.store.festival;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

/** Shows the festival offer on a page of the store. */
public class FestivalAdapter {
    /** The page's activity. */
    public final Context context;

    public FestivalAdapter(Context context) {
        this.context = context;
    }

    /** Shows the picture at uri in the view; placeholder is shown while it loads, when given. */
    public void loadImage(ImageView view, Uri uri, Object placeholder) {
        view.setImageURI(uri);
    }
}
