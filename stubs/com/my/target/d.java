// Stand-in for a myTarget ad SDK view's click handler: no ad is served, so there is nothing to open.
package com.my.target;

import android.view.View;

public final class d {

    public static void a(d owner, View view) {
    }
}
