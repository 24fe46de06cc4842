// Stand-in for androidx.recyclerview's GridLayoutManager (the AAR can't be had): a
// LinearLayoutManager that puts spanCount items, each in an equal cell, side by side in each row.
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {
    int mSpanCount;

    public GridLayoutManager(Context context, int spanCount) {
        this(context, spanCount, VERTICAL, false);
    }

    public GridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        setSpanCount(spanCount);
    }

    public void setSpanCount(int spanCount) {
        if (spanCount < 1) {
            throw new IllegalArgumentException("Span count should be at least 1. Provided " + spanCount);
        }
        mSpanCount = spanCount;
        if (mRecyclerView != null) {
            mRecyclerView.requestLayout();
        }
    }

    @Override
    int spans() {
        return mSpanCount;
    }
}
