// Stand-in for androidx.core's ViewCompat (the AAR can't be had): the platform View methods do
// the work on this host's API level.
package androidx.core.view;

import android.view.View;

public class ViewCompat {

    public static void postInvalidateOnAnimation(View view) {
        view.postInvalidateOnAnimation();
    }

    public static float getElevation(View view) {
        return view.getElevation();
    }
}
