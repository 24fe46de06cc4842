// Stand-in for androidx.recyclerview's RecyclerView (the AAR can't be had): a ViewGroup that makes
// and binds one view holder for each of its adapter's items, lays them out as its layout manager
// says (a list or a grid, vertical or horizontal), scrolls along that axis, and binds again on the
// adapter's notify calls. It keeps every item view; it does not recycle off-screen ones.
package androidx.recyclerview.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Notify calls rebind at once, within the call, removing, recycling, rebinding and re-adding every
 * item view; androidx instead only marks the data as changed and binds the holders it needs during
 * the next layout pass.
 */
public class RecyclerView extends ViewGroup {
    public static final int NO_POSITION = -1;
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    Adapter mAdapter;
    LayoutManager mLayout;
    final ArrayList<ViewHolder> mHolders = new ArrayList<>();
    ValueAnimator mScroller;
    int mPendingPosition = NO_POSITION;
    int mPendingOffset;
    boolean mPendingSmooth;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.mObservers.remove(this);
            clearHolders();
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.mObservers.add(this);
        }
        rebind();
    }

    public Adapter getAdapter() {
        return mAdapter;
    }

    public void setLayoutManager(LayoutManager layout) {
        if (mLayout != null) {
            mLayout.mRecyclerView = null;
        }
        mLayout = layout;
        if (layout != null) {
            layout.mRecyclerView = this;
        }
        scrollTo(0, 0);
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return mLayout;
    }

    public void smoothScrollToPosition(int position) {
        scrollToPosition(position, 0, true);
    }

    public void scrollToPosition(int position) {
        // Always puts the item's start at the list's start, even when the item is already in view;
        // androidx's LinearLayoutManager scrolls only as far as needed to make the item visible.
        scrollToPosition(position, 0, false);
    }

    public void stopScroll() {
        if (mScroller != null) {
            mScroller.cancel();
            mScroller = null;
        }
    }

    // Calls from the adapter: rebuilds all holders (reusing those of the same view type).
    void rebind() {
        stopScroll();
        ArrayList<ViewHolder> old = new ArrayList<>(mHolders);
        clearHolders();
        int count = mAdapter != null ? mAdapter.getItemCount() : 0;
        for (int i = 0; i < count; i++) {
            int type = mAdapter.getItemViewType(i);
            ViewHolder holder = null;
            for (ViewHolder h : old) {
                if (h.mItemViewType == type) {
                    holder = h;
                    old.remove(h);
                    break;
                }
            }
            if (holder == null) {
                holder = mAdapter.onCreateViewHolder(this, type);
                holder.mItemViewType = type;
            }
            holder.mOwner = this;
            holder.mPosition = i;
            mHolders.add(holder);
            mAdapter.onBindViewHolder(holder, i, Collections.emptyList());
            addView(holder.itemView);
            if (isAttachedToWindow()) {
                mAdapter.onViewAttachedToWindow(holder);
            }
        }
        requestLayout();
    }

    private void clearHolders() {
        for (ViewHolder holder : mHolders) {
            removeView(holder.itemView);
            if (isAttachedToWindow()) {
                mAdapter.onViewDetachedFromWindow(holder);
            }
            mAdapter.onViewRecycled(holder);
            holder.mOwner = null;
            holder.mPosition = NO_POSITION;
        }
        mHolders.clear();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        for (ViewHolder holder : mHolders) {
            mAdapter.onViewAttachedToWindow(holder);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopScroll();
        for (ViewHolder holder : mHolders) {
            mAdapter.onViewDetachedFromWindow(holder);
        }
        super.onDetachedFromWindow();
    }

    void setMeasured(int width, int height) {
        setMeasuredDimension(width, height);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (mLayout == null) {
            setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec),
                    getDefaultSize(getSuggestedMinimumHeight(), heightSpec));
            return;
        }
        mLayout.measure(this, widthSpec, heightSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (mLayout == null) {
            return;
        }
        mLayout.layout(this);
        if (mPendingPosition != NO_POSITION) {
            int position = mPendingPosition;
            mPendingPosition = NO_POSITION;
            scrollToPosition(position, mPendingOffset, mPendingSmooth);
        } else {
            scrollToOffset(mLayout.mOrientation == VERTICAL ? getScrollY() : getScrollX());
        }
    }

    // Puts the item's start at the given offset from the list's start; smooth scrolling instead
    // moves the list as little as needed to show the whole item, over a short animation.
    void scrollToPosition(int position, int offset, boolean smooth) {
        if (mLayout == null || position < 0 || position >= mHolders.size()) {
            return;
        }
        if (!isLaidOut() || isLayoutRequested()) {
            mPendingPosition = position;
            mPendingOffset = offset;
            mPendingSmooth = smooth;
            requestLayout();
            return;
        }
        stopScroll();
        boolean vertical = mLayout.mOrientation == VERTICAL;
        View item = mHolders.get(position).itemView;
        int padding = vertical ? getPaddingTop() : getPaddingLeft();
        int start = (vertical ? item.getTop() : item.getLeft()) - padding;
        int end = (vertical ? item.getBottom() : item.getRight()) - padding;
        int viewport = vertical ? getHeight() - padding - getPaddingBottom() : getWidth() - padding - getPaddingRight();
        int current = vertical ? getScrollY() : getScrollX();
        if (!smooth) {
            scrollToOffset(start - offset);
            return;
        }
        int target;
        if (start < current) {
            target = start;
        } else if (end > current + viewport) {
            target = end - viewport;
        } else {
            return;
        }
        mScroller = ValueAnimator.ofInt(current, target);
        // The animation always lasts 250 ms whatever the distance, whereas androidx's smooth
        // scroller times the scroll by the distance it covers.
        mScroller.setDuration(250);
        mScroller.addUpdateListener(animator -> scrollToOffset((Integer) animator.getAnimatedValue()));
        mScroller.start();
    }

    private void scrollToOffset(int offset) {
        boolean vertical = mLayout.mOrientation == VERTICAL;
        int viewport = vertical ? getHeight() - getPaddingTop() - getPaddingBottom()
                : getWidth() - getPaddingLeft() - getPaddingRight();
        int clamped = Math.max(0, Math.min(offset, mLayout.mContentLength - viewport));
        if (vertical) {
            scrollTo(0, clamped);
        } else {
            scrollTo(clamped, 0);
        }
    }

    // Lays the item views out in rows of spans() cells along its orientation (one cell: a list).
    public abstract static class LayoutManager {
        RecyclerView mRecyclerView;
        int mOrientation = VERTICAL;
        boolean mReverseLayout;
        int mContentLength;

        int spans() {
            return 1;
        }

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
                // With mReverseLayout, row 0 lies at the far end of the content, yet the scroll
                // offset still starts at 0 at the near end, so the last rows show first;
                // androidx's LinearLayoutManager with reverseLayout starts with item 0 in view at
                // the far edge.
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

    public abstract static class ViewHolder {
        public final View itemView;
        RecyclerView mOwner;
        int mPosition = NO_POSITION;
        int mItemViewType;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return mOwner != null ? mPosition : NO_POSITION;
        }

        public final int getItemViewType() {
            return mItemViewType;
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        final ArrayList<RecyclerView> mObservers = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public void onBindViewHolder(VH holder, int position, List<Object> payloads) {
            onBindViewHolder(holder, position);
        }

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public void onViewRecycled(VH holder) {
        }

        /**
         * Nothing in this stub calls it, and holders are reused with no check for transient state;
         * androidx calls it when a holder with transient state is about to be recycled.
         */
        public boolean onFailedToRecycleView(VH holder) {
            return false;
        }

        public void onViewAttachedToWindow(VH holder) {
        }

        public void onViewDetachedFromWindow(VH holder) {
        }

        public final void notifyDataSetChanged() {
            for (RecyclerView view : new ArrayList<>(mObservers)) {
                view.rebind();
            }
        }
    }
}
