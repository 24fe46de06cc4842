/*
 * A list row holder whose setters return the holder itself, so text updates and relayouts on one
 * row can be chained in a single expression.
 */
package com.camerasideas.instashot.adapter.base;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

/** The app's list row holder. */
public class XBaseViewHolder extends BaseViewHolder {

    public XBaseViewHolder(View view) {
        super(view);
    }

    public XBaseViewHolder putText(int viewId, CharSequence text) {
        setText(viewId, text);
        return this;
    }

    /** Lays the view out again. */
    public XBaseViewHolder updateView(int viewId) {
        // requestLayout only schedules a new layout pass. Nothing is measured here.
        getView(viewId).requestLayout();
        return this;
    }
}
