// Stand-in for a myTarget ad SDK view's click handler: no ad is served, so there is nothing to open.
package com.my.target;

import android.view.View;

public final class h7_2 {

    public static void b(h7_2 owner, View view) {
    }
}
