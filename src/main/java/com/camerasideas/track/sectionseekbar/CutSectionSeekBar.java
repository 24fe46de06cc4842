package com.camerasideas.track.sectionseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.actions.UiUpdateConsumer;
import app.dispatch3.CallbackDispatcher;
import app.draft.CutoutCallable;
import app.loader2.MultiTaskAction;
import dl.e_2;
import app.rx.android.MainSchedulers;
import app.rx.functions.Action;
import app.rx.functions.Consumer;
import app.rx.operators.FromCallableStream;
import app.rx.schedulers.WorkerSchedulers;
import app.util.Logger2;

import com.camerasideas.track.seekbar.SeekBarDrawable;

/**
 * The cut screen's seek bar: the clip shown as a row of cells, one per stretch of the clip, and a
 * thumb at the start of the section to keep.
 */
public class CutSectionSeekBar extends View {
    public static int DEFAULT_CELL_COUNT = 10;
    public static final long SLIDE_DURATION = 200L;
    /** The cells' times: the data of the adapter that the bar draws. */
    public final BaseQuickAdapter<Long, BaseViewHolder> mAdapter = new BaseQuickAdapter<Long, BaseViewHolder>(new ArrayList<>()) {
        @Override
        protected void convert(BaseViewHolder holder, Long time) {
        }
    };
    /** Whether the user is dragging along the bar. */
    public final ScrollHelper mScrollHelper = new ScrollHelper();

    public static final class ScrollHelper {
        public boolean mIsScrolling;
    }
    public final SeekBarDrawable thumb = new SeekBarDrawable(this, 0xFFFFC107);
    public float progress;
    private final Paint cellPaint = new Paint();

    public CutSectionSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        cellPaint.setColor(0xFF546E7A);
    }

    public final FrameLoader frameLoader = new FrameLoader();

    /** Works out the cells' times on a background thread; onStart hears the start, onRetrieved runs once they are in. */
    public void retrieveCells(long durationUs, Consumer onStart, Action onRetrieved) {
        frameLoader.durationUs = durationUs;
        new e_2<List<Long>>(new FromCallableStream<List<Long>>(new CutoutCallable(this, 2)).subscribeOn(WorkerSchedulers.BACKGROUND)
                .observeOn(MainSchedulers.mainThread()), new CallbackDispatcher(this, onStart, 3))
                .subscribe(new UiUpdateConsumer(this, 21), e -> Logger2.error("CutSectionSeekBar", "retrieve cell failed", e),
                        new MultiTaskAction(this, (Action) () -> {
                            invalidate();
                            if (onRetrieved != null) {
                                onRetrieved.run();
                            }
                        }, 1));
    }

    /** Moves the thumb to progress (0 to 1 of the width), sliding there. */
    public void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(1f, progress));
        thumb.slideBy(this.progress * getWidth() - thumb.bounds.left, SLIDE_DURATION);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float left = progress * w;
        thumb.bounds.set(left, 0, left + h / 8f, h);
        thumb.updateBounds();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScrollHelper.mIsScrolling = event.getAction() == MotionEvent.ACTION_MOVE;
        if (event.getAction() == MotionEvent.ACTION_UP && getWidth() > 0) {
            setProgress(event.getX() / getWidth());
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        List<Long> cells = mAdapter.getData();
        float cellWidth = cells.isEmpty() ? 0 : (float) getWidth() / cells.size();
        for (int i = 0; i < cells.size(); i++) {
            canvas.drawRect(i * cellWidth + 1, 0, (i + 1) * cellWidth - 1, getHeight(), cellPaint);
        }
        thumb.draw(canvas);
    }

    /** The times of the strip's cells, one per stretch of the clip. */
    public static final class FrameLoader {
        public long durationUs;

        public List<Long> loadFrames() {
            List<Long> times = new ArrayList<>();
            for (int i = 0; i < DEFAULT_CELL_COUNT; i++) {
                times.add(durationUs * i / DEFAULT_CELL_COUNT);
            }
            return times;
        }
    }
}
