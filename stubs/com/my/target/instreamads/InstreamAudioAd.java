// Stand-in for myTarget's in-stream audio ad: no ad is served, so no banner event is handled.
package com.my.target.instreamads;

import com.my.target.r2;

public final class InstreamAudioAd {

    public static void a(InstreamAudioAd ad, r2 banner, String event) {
    }
}
