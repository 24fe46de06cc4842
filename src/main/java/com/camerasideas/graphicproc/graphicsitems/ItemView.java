package com.camerasideas.graphicproc.graphicsitems;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.loader.BaseItem;

/** The view the editor's items are drawn over: the item being edited, and whether it changed since it was drawn. */
public class ItemView extends View {
    public BaseItem mCurrentItem;
    public boolean mItemChanged;

    public ItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Draws the items again on the next frame. */
    public void requestRender() {
        postInvalidateOnAnimation();
    }

    /** Draws the items again now. */
    public void refresh() {
        invalidate();
    }
}
