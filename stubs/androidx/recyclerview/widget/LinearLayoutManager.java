// Stand-in for androidx.recyclerview's LinearLayoutManager (the AAR can't be had): lays a
// RecyclerView's item views out one after another, vertically or horizontally; GridLayoutManager
// puts several in each row (or column).
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    boolean mReverseLayout;

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        mOrientation = orientation;
        mReverseLayout = reverseLayout;
    }

    public int getOrientation() {
        return mOrientation;
    }

    public void setOrientation(int orientation) {
        mOrientation = orientation;
        if (mRecyclerView != null) {
            mRecyclerView.scrollTo(0, 0);
            mRecyclerView.requestLayout();
        }
    }

    public void scrollToPositionWithOffset(int position, int offset) {
        if (mRecyclerView != null) {
            mRecyclerView.scrollToPosition(position, offset, false);
        }
    }

    int spans() {
        return 1;
    }

    @Override
    void measure(RecyclerView parent, int widthSpec, int heightSpec) {
        boolean vertical = mOrientation == VERTICAL;
        int crossSpec = vertical ? widthSpec : heightSpec;
        int crossPadding = vertical ? parent.getPaddingLeft() + parent.getPaddingRight()
                : parent.getPaddingTop() + parent.getPaddingBottom();
        int mainPadding = vertical ? parent.getPaddingTop() + parent.getPaddingBottom()
                : parent.getPaddingLeft() + parent.getPaddingRight();
        int spans = spans();
        int crossMode = MeasureSpec.getMode(crossSpec);
        int cellSpec = MeasureSpec.makeMeasureSpec(Math.max(0, MeasureSpec.getSize(crossSpec) - crossPadding) / spans,
                crossMode == MeasureSpec.UNSPECIFIED ? crossMode : spans > 1 ? MeasureSpec.EXACTLY : crossMode);
        int mainSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int count = parent.getChildCount();
        int main = 0;
        int crossUsed = 0;
        for (int row = 0; row * spans < count; row++) {
            int rowMain = 0;
            int rowCross = 0;
            for (int i = row * spans; i < Math.min(count, (row + 1) * spans); i++) {
                View child = parent.getChildAt(i);
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
                int crossMargins = vertical ? lp.leftMargin + lp.rightMargin : lp.topMargin + lp.bottomMargin;
                int mainMargins = vertical ? lp.topMargin + lp.bottomMargin : lp.leftMargin + lp.rightMargin;
                int crossChild = ViewGroup.getChildMeasureSpec(cellSpec, crossMargins, vertical ? lp.width : lp.height);
                int mainChild = ViewGroup.getChildMeasureSpec(mainSpec, mainMargins, vertical ? lp.height : lp.width);
                if (vertical) {
                    child.measure(crossChild, mainChild);
                } else {
                    child.measure(mainChild, crossChild);
                }
                rowMain = Math.max(rowMain, (vertical ? child.getMeasuredHeight() : child.getMeasuredWidth()) + mainMargins);
                rowCross += (vertical ? child.getMeasuredWidth() : child.getMeasuredHeight()) + crossMargins;
            }
            main += rowMain;
            crossUsed = Math.max(crossUsed, rowCross);
        }
        mContentLength = main;
        int crossSize = View.resolveSize(crossUsed + crossPadding, crossSpec);
        int mainSize = View.resolveSize(main + mainPadding, vertical ? heightSpec : widthSpec);
        parent.setMeasured(vertical ? crossSize : mainSize, vertical ? mainSize : crossSize);
    }

    @Override
    void layout(RecyclerView parent) {
        boolean vertical = mOrientation == VERTICAL;
        int spans = spans();
        int crossStart = vertical ? parent.getPaddingLeft() : parent.getPaddingTop();
        int mainStart = vertical ? parent.getPaddingTop() : parent.getPaddingLeft();
        int cell = (vertical ? parent.getWidth() - crossStart - parent.getPaddingRight()
                : parent.getHeight() - crossStart - parent.getPaddingBottom()) / spans;
        int count = parent.getChildCount();
        int main = 0;
        for (int row = 0; row * spans < count; row++) {
            int rowMain = 0;
            for (int i = row * spans; i < Math.min(count, (row + 1) * spans); i++) {
                View child = parent.getChildAt(i);
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
                rowMain = Math.max(rowMain, vertical ? child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin
                        : child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
            }
            int rowStart = mainStart + (mReverseLayout ? mContentLength - main - rowMain : main);
            for (int i = row * spans; i < Math.min(count, (row + 1) * spans); i++) {
                View child = parent.getChildAt(i);
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
                int cross = crossStart + (i - row * spans) * cell;
                int left = vertical ? cross + lp.leftMargin : rowStart + lp.leftMargin;
                int top = vertical ? rowStart + lp.topMargin : cross + lp.topMargin;
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            }
            main += rowMain;
        }
    }
}
