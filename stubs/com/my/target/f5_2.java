// Stand-in for a myTarget ad SDK view's touch handler: no ad is served, so its views take no touch.
package com.my.target;

import android.view.MotionEvent;
import android.view.View;

public final class f5_2 {

    public interface b {
    }

    public static boolean a(b owner, View view, MotionEvent event) {
        return false;
    }
}
