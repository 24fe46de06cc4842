/*
 * Forwards every touch on the attached view to the background fragment's handleTouch and leaves
 * the event unconsumed.
 */
package app.ui.handlers;

import android.view.MotionEvent;
import android.view.View;

import com.camerasideas.instashot.fragment.video.VideoBackgroundFragment;

public final class BackgroundTouchListener implements View.OnTouchListener {
    public final VideoBackgroundFragment fragment;

    public BackgroundTouchListener(VideoBackgroundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        VideoBackgroundFragment f = this.fragment;
        int state = VideoBackgroundFragment.sState;
        f.handleTouch();
        // Returning false leaves the event to the view's own handling, so taps and scrolls still
        // work after handleTouch has run.
        return false;
    }
}
