package com.camerasideas.instashot;

import android.content.Context;

/** The app's remote settings client and the context it fetches for. */
public final class FirebaseRemoteConfigWrapper {
    public final Context context;

    public FirebaseRemoteConfigWrapper(Context context) {
        this.context = context;
    }

    /** Hears the result of a fetch. */
    public static final class FetchListener {
        public final FirebaseRemoteConfigWrapper wrapper;

        public FetchListener(FirebaseRemoteConfigWrapper wrapper) {
            this.wrapper = wrapper;
        }
    }

    public static Context getContext(FirebaseRemoteConfigWrapper wrapper) {
        return wrapper.context;
    }
}
