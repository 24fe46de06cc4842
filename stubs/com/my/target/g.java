// Stand-in for a myTarget ad SDK view class (the SDK can't be had): only the click forwarding of its
// cards that the app's merged click listener calls. No ad is served, so there is no card to open.
package com.my.target;

import android.view.View;

public class g {
    public static class a_2 {
        /** Forwards a click on the card at position of that view holder; without an ad nothing opens. */
        public static void a(a_2 holder, int position, View view) {
        }
    }
}
