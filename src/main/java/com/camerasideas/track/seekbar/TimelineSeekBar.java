package com.camerasideas.track.seekbar;

import app.timeline.TimelineDelegate;

import com.camerasideas.instashot.R;
import com.camerasideas.instashot.common.MediaClipManager;
import com.camerasideas.track.layouts.TimelinePanel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.actions.DispatchRunnable;
import app.media.MediaClip;
import app.view.SeekableView;
import seekbar.SeekBarController;
import thumbnail.ThumbnailPresenter;

/**
 * The editor's timeline of clips under the preview, one cell each with its thumbnail, scrolled under
 * the playhead in its middle; it takes touches only while enabled. A drag scrolls it and a tap brings
 * the place tapped under the playhead; the player follows to that place in its clip.
 */
public class TimelineSeekBar extends FrameLayout {
    public final SeekBarController controller = new SeekBarController(this);
    public final TimelineDelegate delegate = new TimelineDelegate(this);
    /** Lays the cells out again once the clips are laid out again. */
    private final Runnable clipsChanged = () -> post(new DispatchRunnable(this, 21));
    private final Paint playheadPaint = new Paint();
    private float lastX;
    private boolean dragged;

    /** Scrolls the timeline to the start of the clip at index. */
    public void scrollToIndex(int index) {
        MediaClipManager clips = MediaClipManager.getInstance(getContext());
        if (index >= 0 && index < clips.size()) {
            scrollTo((int) (clips.getClip(index).timelineStart / TimelinePanel.MICROS_PER_PIXEL), 0);
        }
    }

    public TimelineSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipToPadding(false);
        playheadPaint.setColor(0xFFFFFFFF);
    }

    /** One cell for each clip, as long as the clip lasts, showing its thumbnail from the thumbnail cache. */
    public void updateCells() {
        removeAllViews();
        MediaClipManager clips = MediaClipManager.getInstance(getContext());
        for (int i = 0; i < clips.size(); i++) {
            MediaClip clip = clips.getClip(i);
            ImageView cell = new ImageView(getContext());
            cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.setBackgroundResource(R.color.media_placeholder);
            LayoutParams params = new LayoutParams(Math.max(1, (int) (clip.getDuration() / TimelinePanel.MICROS_PER_PIXEL) - 2),
                    LayoutParams.MATCH_PARENT);
            params.leftMargin = (int) (clip.timelineStart / TimelinePanel.MICROS_PER_PIXEL) + 1;
            addView(cell, params);
            new ThumbnailPresenter(getContext(), clip, thumbnail -> cell.setImageBitmap((Bitmap) thumbnail)).load();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        MediaClipManager.getInstance(getContext()).layoutListener = clipsChanged;
        updateCells();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        MediaClipManager clips = MediaClipManager.getInstance(getContext());
        if (clips.layoutListener == clipsChanged) {
            clips.layoutListener = null;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The timeline's start and end can reach the playhead.
        setPadding(w / 2, 0, w / 2, 0);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return controller.enabled && super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                dragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragged && Math.abs(event.getX() - lastX) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    break;
                }
                dragged = true;
                scrollTimeline(getScrollX() + Math.round(lastX - event.getX()));
                lastX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                if (!dragged) {
                    scrollTimeline(getScrollX() + Math.round(event.getX()) - getWidth() / 2);
                }
                break;
            default:
                break;
        }
        return true;
    }

    /** Scrolls to x, kept within the timeline. */
    private void scrollTimeline(int x) {
        long end = MediaClipManager.getInstance(getContext()).totalDuration / TimelinePanel.MICROS_PER_PIXEL;
        scrollTo((int) Math.max(0, Math.min(end, x)), 0);
    }

    /** The player moves to the place under the playhead, in the clip that holds it. */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        MediaClipManager clips = MediaClipManager.getInstance(getContext());
        long position = l * TimelinePanel.MICROS_PER_PIXEL;
        for (int i = clips.size() - 1; i >= 0; i--) {
            if (clips.getClip(i).timelineStart <= position || i == 0) {
                if (getContext() instanceof SeekableView) {
                    ((SeekableView) getContext()).seekTo(i, position - clips.getClip(i).timelineStart);
                }
                return;
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float playhead = getScrollX() + getWidth() / 2f;
        canvas.drawRect(playhead - 1, 0, playhead + 1, getHeight(), playheadPaint);
    }
}
