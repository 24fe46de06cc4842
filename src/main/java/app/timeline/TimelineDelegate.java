package app.timeline;

import android.view.View;

/** The timeline's scrolling and layout. */
public final class TimelineDelegate {
    public final View timeline;

    public TimelineDelegate(View timeline) {
        this.timeline = timeline;
    }

    /** Stops a fling where it is. */
    public void stopScroll() {
        timeline.scrollTo(timeline.getScrollX(), timeline.getScrollY());
    }

    public void invalidateLayout() {
        timeline.requestLayout();
    }
}
