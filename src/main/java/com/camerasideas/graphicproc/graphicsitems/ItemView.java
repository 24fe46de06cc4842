package com.camerasideas.graphicproc.graphicsitems;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.camerasideas.instashot.common.ItemManager;

import app.loader.BaseItem;
import app.loader.BoundedItem;
import app.task2.CanvasBounds;

/**
 * The canvas the editor's items are drawn on, in the item manager's order: the item being edited,
 * and whether it changed since it was drawn.
 */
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

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        CanvasBounds.rect.set(0, 0, width, height);
    }

    /** Each item is laid out on a layout of its own width, which the view shows at its width. */
    @Override
    protected void onDraw(Canvas canvas) {
        for (BaseItem item : ItemManager.getInstance(getContext()).items) {
            if (item instanceof BoundedItem) {
                BoundedItem bounded = (BoundedItem) item;
                float scale = bounded.width > 0 ? getWidth() / (float) bounded.width : 1f;
                canvas.save();
                canvas.scale(scale, scale);
                bounded.draw(canvas);
                canvas.restore();
            }
        }
    }
}
