/*
 * Adds one numbered tile to the clip layout for each clip in the presenter's manager, so tile i
 * stands for clip i. Single taps are matched to a tile by comparing the tap's x with each tile's
 * left and right edges. A matched tap stores that index as the manager's selected index, marks the
 * tile through showItem, and posts a FragmentIndexRunnable with the seek owner. A close button
 * with a 300 ms throttle and a click listener on the panel are also wired, and any pending request
 * held by the presenter is posted once the tiles exist.
 */
package com.camerasideas.instashot.fragment.video;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import androidx.core.view.GestureDetectorCompat;

import com.camerasideas.instashot.R;

import app.delegate.BaseDelegate;
import app.delegate.impl.DelegateOwner;
import app.loader.FragmentActionConsumer;
import app.loader2.ClipSelectionPresenter;
import app.nav.FragmentHelper;
import app.rx.android.ViewClickObservable;
import app.ui.callbacks.MvpFragment;
import app.ui.listeners.ClickListener;
import app.ui.handlers.FragmentIndexRunnable;
import app.ui.handlers.FragmentTouchListener;
import app.ui.handlers.ViewTaskRunnable;
import mvpview.ItemView;

/**
 * The clip swap screen: the project's clips in order, the selected one shown as picked. A tap on a
 * clip picks it and moves the player to its start.
 */
public class VideoSwapFragment extends MvpFragment<VideoSwapFragment, ClipSelectionPresenter> implements ItemView {
    public ViewGroup mClipLayout;
    public GestureDetectorCompat gestureDetector;
    /** Hands the player's seeking to the editor screen. */
    public DelegateOwner mSeekOwner;

    @Override
    protected ClipSelectionPresenter onCreatePresenter(VideoSwapFragment view) {
        return new ClipSelectionPresenter(view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video_swap, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mClipLayout = view.findViewById(R.id.clip_layout);
        // Labels start at 1, so clip index 2 shows "3"; the tile order follows the manager's clip
        // order.
        for (int i = 0; i < mPresenter.mediaClipManager.size(); i++) {
            TextView tile = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_filter, mClipLayout, false);
            tile.setText(String.valueOf(i + 1));
            mClipLayout.addView(tile);
        }
        mSeekOwner = new DelegateOwner(new BaseDelegate(mActivity));
        gestureDetector = new GestureDetectorCompat(mContext, new GestureDetector.SimpleOnGestureListener() {
            // Returning true here is what lets the detector go on to report onSingleTapUp for the
            // same gesture.
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                for (int i = 0; i < mClipLayout.getChildCount(); i++) {
                    View tile = mClipLayout.getChildAt(i);
                    // Only x is checked, so the tiles are taken to lie side by side. The left edge
                    // is inclusive and the right edge exclusive, so a tap at x=120 on the border
                    // between a tile ending at 120 and one starting at 120 picks the second tile.
                    if (e.getX() >= tile.getLeft() && e.getX() < tile.getRight()) {
                        mPresenter.mediaClipManager.selectedIndex = i;
                        showItem(mPresenter.resolveItem(i), null);
                        // Posted rather than run at once, so it runs after the current touch event
                        // has been handled.
                        mClipLayout.post(new FragmentIndexRunnable(mSeekOwner, i, 1));
                        return true;
                    }
                }
                // A tap that falls between or beyond the tiles picks nothing.
                return false;
            }
        });
        mClipLayout.setOnTouchListener(new FragmentTouchListener(this, 0));
        // Repeat taps on close within 300 ms are dropped after the first.
        new ViewClickObservable(view.findViewById(R.id.btn_close)).throttleFirst(300, TimeUnit.MILLISECONDS).subscribe(new FragmentActionConsumer(this, 11));
        view.setOnClickListener(new ClickListener(this, 6));
        if (mPresenter.pendingRequest != null) {
            // Posted so it runs after onViewCreated has returned and the tiles have been added.
            mClipLayout.post(new ViewTaskRunnable(mPresenter, mPresenter.pendingRequest, 1));
        }
    }

    /** A tap on the panel outside the clips closes it. */
    public void handleClick(View view) {
        removeSelf();
    }

    public void removeSelf() {
        FragmentHelper.removeFragment(mActivity, VideoSwapFragment.class);
    }

    @Override
    public void showItem(Object item, Object pending) {
        // indexOf returns -1 for an item that is not in the clip list, and then every tile is left
        // unselected; otherwise only the tile at that index is selected.
        int index = mPresenter.mediaClipManager.clips.indexOf(item);
        for (int i = 0; i < mClipLayout.getChildCount(); i++) {
            mClipLayout.getChildAt(i).setSelected(i == index);
        }
    }
}
