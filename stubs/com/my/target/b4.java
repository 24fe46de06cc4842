// Stand-in for a myTarget ad SDK piece (the SDK can't be had): its context step; no ad is served,
// so there is nothing to set up.
package com.my.target;

import android.content.Context;

public class b4 {

    public static void a(b4 owner, Context context) {
    }
}
