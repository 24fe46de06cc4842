package com.camerasideas.instashot.adapter.base;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

/** The app's list row holder. */
public class XBaseViewHolder extends BaseViewHolder {

    public XBaseViewHolder(View view) {
        super(view);
    }
}
