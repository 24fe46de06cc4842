package draftitem;

import android.content.Context;

/** Gives a video draft in the list its cover, a frame of the draft's video. */
public final class ThumbnailProvider {
    public final Context context;

    public ThumbnailProvider(Context context) {
        this.context = context;
    }
}
