package com.camerasideas.instashot.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.camerasideas.instashot.R;

/** A layout whose drag view (the preview under the text) can be moved up out of a panel's way. */
public class DragFrameLayout extends FrameLayout {

    public DragFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public View getDragView() {
        return findViewById(R.id.drag_view);
    }

    /** Moves the drag view by dy pixels (up when negative). */
    public void moveDragView(int dy) {
        View dragView = getDragView();
        dragView.setTranslationY(dragView.getTranslationY() + dy);
    }
}
