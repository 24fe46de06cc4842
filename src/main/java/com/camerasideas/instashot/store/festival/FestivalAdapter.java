package com.camerasideas.instashot.store.festival;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/** Shows the festival offer on a page of the store. */
public class FestivalAdapter {
    /** The page's activity. */
    public final Context context;

    public FestivalAdapter(Context context) {
        this.context = context;
    }

    /** Shows the picture at uri in the view; one that can't be read leaves it empty. */
    public void loadImage(ImageView view, Uri uri, Object placeholder) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            view.setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            view.setImageDrawable(null);
        }
    }
}
