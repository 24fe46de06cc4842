// Stand-in for the myTarget ad SDK's manager (the SDK can't be had): no ad is served, so its
// start-up step has nothing to do.
package com.my.target.common;

import android.content.Context;

public final class MyTargetManager {

    public static void a(Context context) {
    }
}
