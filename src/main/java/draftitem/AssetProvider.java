package draftitem;

import android.content.Context;

/** Gives a photo draft in the list its cover, from the draft's own image files. */
public final class AssetProvider {
    public final Context context;

    public AssetProvider(Context context) {
        this.context = context;
    }
}
