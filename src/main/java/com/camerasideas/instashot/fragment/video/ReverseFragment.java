package com.camerasideas.instashot.fragment.video;

import android.widget.TextView;

import app.ui.callbacks2.ViewActionCallback;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.camerasideas.instashot.R;
import com.camerasideas.instashot.VideoEditActivity;
import app.actions.DispatchRunnable;
import app.actions.UiActionTask;
import app.loader2.ReversePresenter;
import app.ui.callbacks.MvpFragment;
import com.camerasideas.track.seekbar.TimelineSeekBar;

import app.ui.handlers.ConsumeTouchListener;
import app.ui.handlers.VisibilityRunnable;
import app.ui.handlers.VisibilityRunnable2;

/**
 * The reverse screen of the selected clip; it keeps every touch, and the timeline takes none while it
 * shows. A reversing that fails offers a retry.
 */
public class ReverseFragment extends MvpFragment<ReverseFragment, ReversePresenter> {
    public static int sState;
    public TextView mDotText;
    /** How many dots follow the title next; the dots cycle from none to three while the clip is reversed. */
    public int dotCount;
    public View mErrorLayout;
    private final Runnable mDotTicker = new Runnable() {
        @Override
        public void run() {
            new ViewActionCallback(ReverseFragment.this, 7).accept(null);
            mDotText.postDelayed(this, 500);
        }
    };

    @Override
    protected ReversePresenter onCreatePresenter(ReverseFragment view) {
        return new ReversePresenter(view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reverse, container, false);
        mDotText = view.findViewById(R.id.reverse_dots);
        mErrorLayout = view.findViewById(R.id.reverse_error_layout);
        view.findViewById(R.id.btn_retry).setOnClickListener(v -> v.post(new UiActionTask(this, 10)));
        mDotText.post(mDotTicker);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Touches stay on this screen while it shows.
        view.setOnTouchListener(ConsumeTouchListener.INSTANCE);
        TimelineSeekBar timeline = ((VideoEditActivity) mActivity).mTimelineSeekBar;
        timeline.post(new VisibilityRunnable(timeline, false, 1));
        view.post(new DispatchRunnable(this, 10));
    }

    public void showErrorLayout(boolean show) {
        mErrorLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mDotText.removeCallbacks(mDotTicker);
        TimelineSeekBar timeline = ((VideoEditActivity) mActivity).mTimelineSeekBar;
        timeline.post(new VisibilityRunnable2(timeline, true, 2));
    }
}
