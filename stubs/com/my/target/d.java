// Stand-in for myTarget ad SDK pieces: a view's click handler, and the callback that gets a Context.
// No ad is served, so there is nothing to open.
package com.my.target;

import android.content.Context;
import android.view.View;

public final class d {

    public interface a_2 {
        void a(Context context);
    }

    public static void a(d owner, View view) {
    }
}
