package com.camerasideas.appwall;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.camerasideas.instashot.R;

import app.ui.UriUtils;

/** The picker's folder list under its toggle: a tap on the toggle expands or collapses the list. */
public class DirectoryListLayout extends LinearLayout {

    public interface OnExpandChangedListener {
        void onExpandChanged(boolean expanded);
    }

    public View mListView;
    public boolean mExpanded;
    public OnExpandChangedListener mListener;

    public DirectoryListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mListView = findViewById(R.id.directory_list);
        findViewById(R.id.directory_toggle).setOnClickListener(v -> setExpanded(!mExpanded));
    }

    public void setOnExpandChangedListener(OnExpandChangedListener listener) {
        mListener = listener;
    }

    public void setExpanded(boolean expanded) {
        mExpanded = expanded;
        mListView.setVisibility(expanded ? VISIBLE : GONE);
        if (mListener != null) {
            mListener.onExpandChanged(expanded);
        }
    }

    /** The list is as tall as its rows, five at most. */
    public void setListHeight(int itemCount) {
        mListView.getLayoutParams().height = Math.min(itemCount, 5) * UriUtils.dpToPx(getContext(), 48);
        mListView.requestLayout();
    }
}
