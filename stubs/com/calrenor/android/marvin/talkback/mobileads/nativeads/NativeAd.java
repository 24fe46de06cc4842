package com.calrenor.android.marvin.talkback.mobileads.nativeads;

import android.view.View;

/** Stand-in for the ad module's loaded ad (the ad service is not here; none is ever loaded). */
public class NativeAd {

    private final View adView;
    private boolean destroyed;

    public NativeAd(View adView) {
        this.adView = adView;
    }

    public View getAdView() {
        return adView;
    }

    public void destroy() {
        destroyed = true;
    }

    public boolean isDestroyed() {
        return destroyed;
    }
}
