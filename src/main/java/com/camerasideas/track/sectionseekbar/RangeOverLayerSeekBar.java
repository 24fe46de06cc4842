package com.camerasideas.track.sectionseekbar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import app.audio.callbacks.CallbackRunnable;
import app.rx.android.MainSchedulers;
import app.rx.functions.Action;
import app.rx.functions.Consumer;
import app.rx.operators.FromCallableStream;
import app.rx.schedulers.WorkerSchedulers;
import app.tasks.CallbackConsumer;
import app.tasks2.DataCallable;
import app.ui.handlers.FallbackConsumer;

/** A bar that marks a part of a clip, from startFraction to endFraction of its length. */
public class RangeOverLayerSeekBar extends View {
    public static int sState;
    public float startFraction;
    public float endFraction = 1f;
    private final Paint paint = new Paint();
    /** Gives the frames of the strip drawn under the range; set with the clip. */
    public FrameProvider frameProvider;
    /** The strip's frames by cell, as last retrieved. */
    public final Map<Integer, Bitmap> frames = new HashMap<>();

    public RangeOverLayerSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0x80FFC107);
    }

    /** Told when a drag on the bar has left a new range. */
    public Runnable onRangeChanged;
    /** Whether the drag moves the range's end rather than its start. */
    private boolean draggingEnd;

    /** A touch takes the nearer edge of the range to where the finger is; lifting it reports the range. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float fraction = Math.max(0f, Math.min(1f, event.getX() / Math.max(1, getWidth())));
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            draggingEnd = Math.abs(fraction - endFraction) < Math.abs(fraction - startFraction);
        }
        setRange(draggingEnd ? startFraction : Math.min(fraction, endFraction), draggingEnd ? Math.max(fraction, startFraction) : endFraction);
        if (event.getAction() == MotionEvent.ACTION_UP && onRangeChanged != null) {
            onRangeChanged.run();
        }
        return true;
    }

    public void setRange(float startFraction, float endFraction) {
        this.startFraction = startFraction;
        this.endFraction = endFraction;
        invalidate();
    }

    /**
     * Retrieves the strip's frames in the background. onLoading hears true as it starts; the frames
     * are drawn once in, and onRetrieved runs after.
     */
    public void retrieveCells(Consumer onLoading, Action onRetrieved) {
        new FromCallableStream<>(new DataCallable(this, 0))
                .subscribeOn(WorkerSchedulers.BACKGROUND)
                .observeOn(MainSchedulers.mainThread())
                .subscribe(new CallbackConsumer(this::setFrames, 3),
                        FallbackConsumer.INSTANCE_4,
                        new CallbackRunnable(onRetrieved, 1), new CallbackConsumer(onLoading, 0));
    }

    private void setFrames(Object cells) {
        frames.clear();
        frames.putAll((Map<Integer, Bitmap>) cells);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (frameProvider != null) {
            float cellWidth = (float) getWidth() / frameProvider.cellCount;
            for (Map.Entry<Integer, Bitmap> cell : frames.entrySet()) {
                float left = cell.getKey() * cellWidth;
                canvas.drawBitmap(cell.getValue(), null, new RectF(left, 0, left + cellWidth, getHeight()), null);
            }
        }
        canvas.drawRect(startFraction * getWidth(), 0, endFraction * getWidth(), getHeight(), paint);
    }
}
