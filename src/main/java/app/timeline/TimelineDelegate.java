package app.timeline;

import com.camerasideas.track.seekbar.TimelineSeekBar;

/** The timeline's scrolling and layout. */
public final class TimelineDelegate {
    public final TimelineSeekBar timeline;

    public TimelineDelegate(TimelineSeekBar timeline) {
        this.timeline = timeline;
    }

    /** Stops a fling where it is. */
    public void stopScroll() {
        timeline.scrollTo(timeline.getScrollX(), timeline.getScrollY());
    }

    /** Lays the timeline's cells out again, after the clips changed. */
    public void invalidateLayout() {
        timeline.updateCells();
        timeline.requestLayout();
    }
}
