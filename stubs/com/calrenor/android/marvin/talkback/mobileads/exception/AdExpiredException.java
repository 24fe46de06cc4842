package com.calrenor.android.marvin.talkback.mobileads.exception;

/** Stand-in for the ad module's expired-ad error (the ad service is not here): names the ad unit. */
public class AdExpiredException extends Exception {

    public AdExpiredException(String adUnitId) {
        super(adUnitId);
    }
}
