/*
 * A single shared touch listener that consumes every touch on the view it is attached to.
 */
package app.ui.handlers;

import android.view.MotionEvent;
import android.view.View;

import com.camerasideas.instashot.fragment.video.AudioEditFragment;

public final class TouchConsumer implements View.OnTouchListener {
    public static final TouchConsumer INSTANCE = new TouchConsumer();

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int state = AudioEditFragment.sState;
        // Returning true means the view's own onTouchEvent never receives these events.
        return true;
    }
}
