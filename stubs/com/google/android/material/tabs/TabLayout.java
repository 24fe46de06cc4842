// Stand-in for Material Components' TabLayout (the AAR can't be had): a horizontally scrolling
// strip of tabs, each a text or custom view; a tap or select() selects a tab and tells the
// listeners; setScrollPosition moves the indicator line and scrolls the strip to it.
package com.google.android.material.tabs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class TabLayout extends HorizontalScrollView {
    final LinearLayout mStrip;
    final ArrayList<Tab> mTabs = new ArrayList<>();
    final ArrayList<OnTabSelectedListener> mListeners = new ArrayList<>();
    final Paint mIndicatorPaint = new Paint();
    Tab mSelected;
    float mIndicatorPosition = -1;

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        mStrip = new LinearLayout(context);
        addView(mStrip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        // XML attributes are not read, so the indicator keeps this fixed color and a 2dp height,
        // and tabs always scroll at their own width. Material takes these from attributes such as
        // tabIndicatorColor and tabMode, whose default fixed mode spreads the tabs evenly.
        mIndicatorPaint.setColor(0xFFFF4081);
    }

    public Tab newTab() {
        Tab tab = new Tab();
        tab.mParent = this;
        tab.mView = new FrameLayout(getContext());
        tab.mView.setOnClickListener(v -> tab.select());
        return tab;
    }

    public void addTab(Tab tab) {
        addTab(tab, mTabs.isEmpty());
    }

    public void addTab(Tab tab, boolean setSelected) {
        tab.mPosition = mTabs.size();
        mTabs.add(tab);
        tab.updateView();
        mStrip.addView(tab.mView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        if (setSelected) {
            tab.select();
        }
    }

    public void removeAllTabs() {
        mStrip.removeAllViews();
        for (Tab tab : mTabs) {
            tab.mPosition = -1;
        }
        mTabs.clear();
        mSelected = null;
        mIndicatorPosition = -1;
    }

    public Tab getTabAt(int index) {
        return index < 0 || index >= mTabs.size() ? null : mTabs.get(index);
    }

    public int getTabCount() {
        return mTabs.size();
    }

    public int getSelectedTabPosition() {
        return mSelected != null ? mSelected.mPosition : -1;
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void selectTab(Tab tab) {
        Tab previous = mSelected;
        if (previous == tab) {
            if (tab != null) {
                for (int i = mListeners.size() - 1; i >= 0; i--) {
                    mListeners.get(i).onTabReselected(tab);
                }
            }
            return;
        }
        if (tab != null) {
            setScrollPosition(tab.mPosition, 0f, true);
        }
        mSelected = tab;
        if (previous != null) {
            for (int i = mListeners.size() - 1; i >= 0; i--) {
                mListeners.get(i).onTabUnselected(previous);
            }
        }
        if (tab != null) {
            for (int i = mListeners.size() - 1; i >= 0; i--) {
                mListeners.get(i).onTabSelected(tab);
            }
        }
    }

    // Moves the indicator to position + positionOffset and scrolls that tab to the middle; with
    // updateSelectedText the nearest tab's view shows as selected.
    public void setScrollPosition(int position, float positionOffset, boolean updateSelectedText) {
        if (position < 0 || position >= mTabs.size()) {
            return;
        }
        mIndicatorPosition = position + positionOffset;
        View tabView = mTabs.get(position).mView;
        // The strip scrolls smoothly in this stub, while Material's setScrollPosition jumps
        // straight there with scrollTo.
        smoothScrollTo((int) (tabView.getLeft() + positionOffset * tabView.getWidth()
                + tabView.getWidth() / 2f - getWidth() / 2f), 0);
        if (updateSelectedText) {
            int nearest = Math.round(mIndicatorPosition);
            for (int i = 0; i < mTabs.size(); i++) {
                mTabs.get(i).mView.setSelected(i == nearest);
            }
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int index = (int) mIndicatorPosition;
        if (mIndicatorPosition < 0 || index >= mTabs.size()) {
            return;
        }
        View tabView = mTabs.get(index).mView;
        // Between two tabs the line keeps this tab's width and slides by the offset, while
        // Material's indicator also blends toward the next tab's width.
        float offset = (mIndicatorPosition - index) * tabView.getWidth();
        float height = 2 * getResources().getDisplayMetrics().density;
        canvas.drawRect(tabView.getLeft() + offset, getHeight() - height, tabView.getRight() + offset, getHeight(),
                mIndicatorPaint);
    }

    public static class Tab {
        TabLayout mParent;
        FrameLayout mView;
        int mPosition = -1;
        CharSequence mText;
        View mCustomView;
        Object mTag;

        public void select() {
            if (mParent == null) {
                throw new IllegalArgumentException("Tab not attached to a TabLayout");
            }
            mParent.selectTab(this);
        }

        public int getPosition() {
            return mPosition;
        }

        public Tab setText(CharSequence text) {
            mText = text;
            updateView();
            return this;
        }

        public Tab setText(int resId) {
            // A tab with no TabLayout fails here with a NullPointerException, while Material
            // throws IllegalArgumentException.
            return setText(mParent.getResources().getText(resId));
        }

        public CharSequence getText() {
            return mText;
        }

        public Tab setCustomView(View view) {
            mCustomView = view;
            updateView();
            return this;
        }

        public Tab setCustomView(int resId) {
            return setCustomView(LayoutInflater.from(mParent.getContext()).inflate(resId, mView, false));
        }

        public View getCustomView() {
            return mCustomView;
        }

        public Tab setTag(Object tag) {
            mTag = tag;
            return this;
        }

        public Object getTag() {
            return mTag;
        }

        void updateView() {
            mView.removeAllViews();
            if (mCustomView != null) {
                if (mCustomView.getParent() instanceof FrameLayout) {
                    ((FrameLayout) mCustomView.getParent()).removeView(mCustomView);
                }
                mView.addView(mCustomView);
            } else {
                TextView text = new TextView(mView.getContext());
                text.setText(mText);
                text.setGravity(Gravity.CENTER);
                int padding = (int) (12 * mView.getResources().getDisplayMetrics().density);
                text.setPadding(padding, 0, padding, 0);
                mView.addView(text, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                        Gravity.CENTER));
            }
        }
    }
}
