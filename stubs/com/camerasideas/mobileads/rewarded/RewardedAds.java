// Stand-in for the app's rewarded-ad module (its ad networks are not here): no ad ever loads, so
// the reward is never granted and onRewarded never runs.
package com.camerasideas.mobileads.rewarded;

import app.util.Logger2;

public final class RewardedAds {

    /** Would show the placement's rewarded ad and run onRewarded once it has been watched. */
    public static void show(String placement, Object host, Runnable onRewarded) {
        Logger2.log(4, "RewardedAds", "no rewarded ad to show for " + placement);
    }
}
