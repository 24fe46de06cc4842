// Stand-in for the myTarget ad SDK's rating view (the SDK can't be had): a plain view; no ad
// with a rating is shown.
package com.my.target.common.views;

import android.content.Context;
import android.view.View;

public class StarsRatingView extends View {

    public StarsRatingView(Context context) {
        super(context);
    }

    /** Draws the rating again. */
    public static void a(StarsRatingView view) {
        view.invalidate();
    }
}
