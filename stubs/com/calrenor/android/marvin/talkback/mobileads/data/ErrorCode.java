package com.calrenor.android.marvin.talkback.mobileads.data;

/** Stand-in for the ad module's load errors (the ad service is not here): no ad is ever filled. */
public enum ErrorCode {
    NO_FILL
}
