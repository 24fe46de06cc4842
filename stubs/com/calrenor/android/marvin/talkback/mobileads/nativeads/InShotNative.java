package com.calrenor.android.marvin.talkback.mobileads.nativeads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.calrenor.android.marvin.talkback.mobileads.data.ErrorCode;

/**
 * Stand-in for the ad module's ad request (the ad service is not here): it serves no ad, so every
 * request fails with no fill, on the main thread as a real answer would come.
 */
public class InShotNative {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener listener;
    private boolean destroyed;

    public InShotNative(Activity activity, AdParams params) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void makeRequest() {
        handler.post(() -> {
            if (!destroyed && listener != null) {
                listener.onAdFailed(ErrorCode.NO_FILL);
            }
        });
    }

    public void destroy() {
        destroyed = true;
    }
}
