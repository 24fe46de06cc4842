// Stand-in for androidx.loader's Loader (the AAR can't be had): the base of the app's media-store
// loaders, holding the application context they query with.
package androidx.loader.content;

import android.content.Context;

public class Loader<D> {
    private final Context mContext;

    public Loader(Context context) {
        mContext = context.getApplicationContext();
    }

    public Context getContext() {
        return mContext;
    }
}
