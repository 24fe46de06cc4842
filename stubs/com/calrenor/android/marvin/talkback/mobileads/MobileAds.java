// Stand-in for the app's ad module's entry point (its ad networks are not here): it keeps the
// user's consent to personalised ads; it serves no ad either way.
package com.calrenor.android.marvin.talkback.mobileads;

import android.content.Context;

public final class MobileAds {
    public static boolean hasUserConsent;

    public static void setHasUserConsent(Context context, boolean consent) {
        hasUserConsent = consent;
    }
}
