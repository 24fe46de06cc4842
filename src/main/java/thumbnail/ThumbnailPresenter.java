package thumbnail;

import android.content.Context;
import android.graphics.Bitmap;

import app.util.ResultConsumer;
import media.BaseClip;

/** A clip's thumbnail: from the thumbnail cache when it is there, else made from the clip's source. */
public final class ThumbnailPresenter {
    public final Context mContext;
    public final BaseClip item;
    /** Gets the thumbnail, or null when there is none to show. */
    public final ResultConsumer callback;
    public volatile Bitmap thumbnail;

    public ThumbnailPresenter(Context context, BaseClip item, ResultConsumer callback) {
        this.mContext = context.getApplicationContext();
        this.item = item;
        this.callback = callback;
    }
}
