package com.calrenor.android.marvin.talkback.mobileads.nativeads;

import com.calrenor.android.marvin.talkback.mobileads.data.ErrorCode;

/** Stand-in for the ad module's ad-request callbacks (the ad service is not here). */
public interface AdListener {

    void onAdLoaded(NativeAd nativeAd);

    void onAdFailed(ErrorCode errorCode);

    void onAdClicked();

    void onAdImpression();
}
