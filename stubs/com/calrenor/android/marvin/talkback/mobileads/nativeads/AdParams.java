/*
 * Keeps the seven ad-slot settings exactly as the constructor gets them, with no check on any
 * value, and each getter returns its setting unchanged.
 */
package com.calrenor.android.marvin.talkback.mobileads.nativeads;

/** Stand-in for the ad module's ad-slot settings (the ad service is not here). */
public class AdParams {

    private final String adUnitId;
    private final long refreshTimeMillis;
    private final long requestTimeMillis;
    private final long adExpirationTimeMillis;
    private final boolean adaptiveSize;
    private final boolean mediumRectangle;
    private final boolean autoVisibleWhenLoaded;

    public AdParams(String adUnitId, long refreshTimeMillis, long requestTimeMillis, long adExpirationTimeMillis,
                    boolean adaptiveSize, boolean mediumRectangle, boolean autoVisibleWhenLoaded) {
        this.adUnitId = adUnitId;
        this.refreshTimeMillis = refreshTimeMillis;
        this.requestTimeMillis = requestTimeMillis;
        this.adExpirationTimeMillis = adExpirationTimeMillis;
        this.adaptiveSize = adaptiveSize;
        this.mediumRectangle = mediumRectangle;
        this.autoVisibleWhenLoaded = autoVisibleWhenLoaded;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public long getRefreshTimeMillis() {
        return refreshTimeMillis;
    }

    public long getRequestTimeMillis() {
        return requestTimeMillis;
    }

    public long getAdExpirationTimeMillis() {
        return adExpirationTimeMillis;
    }

    public boolean isAdaptiveSize() {
        return adaptiveSize;
    }

    public boolean isMediumRectangle() {
        return mediumRectangle;
    }

    public boolean isAutoVisibleWhenLoaded() {
        return autoVisibleWhenLoaded;
    }
}
