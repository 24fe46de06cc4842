/*
 * Touch listener shared through five static instances, one for each type from 0 to 4. Every branch
 * returns true, which tells the view the touch was handled, so the view's own onTouchEvent is not
 * called for it.
 */
package app.ui.callbacks;

import android.view.MotionEvent;
import android.view.View;

public final class TouchDispatcher implements View.OnTouchListener {
    /**
     * The instances hold only their type, so one instance can be attached to any number of views.
     */
    public static final TouchDispatcher imageDurationTouch = new TouchDispatcher(2);
    public static final TouchDispatcher materialManageTouch = new TouchDispatcher(0);
    public static final TouchDispatcher pipFilterTouch = new TouchDispatcher(1);
    public static final TouchDispatcher pipFilterVideoTouch = new TouchDispatcher(3);
    public static final TouchDispatcher videoTimelineTouch = new TouchDispatcher(4);
    public final int type;

    public TouchDispatcher(int type) {
        this.type = type;
    }

    // Every variant consumes the touch event.
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Any type above 3 lands in the default branch, which also returns true.
        switch (type) {
            case 0:
                // MaterialManageFragment
                return true;
            case 1:
                // image PipFilterFragment
                return true;
            case 2:
                // ImageDurationFragment
                return true;
            case 3:
                // video PipFilterFragment
                return true;
            default:
                // VideoTimelineFragment
                return true;
        }
    }
}
