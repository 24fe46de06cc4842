package com.camerasideas.instashot.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.List;

import app.task2.ResourceHelper;

/** A "new" sign: shown while any of its features has not been shown to the user yet. */
public class NewFeatureSignImageView extends ImageView {

    public NewFeatureSignImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setKey(List<String> keys) {
        boolean isNew = false;
        for (String key : keys) {
            isNew |= ResourceHelper.getBoolean(getContext(), key, true);
        }
        setVisibility(isNew ? VISIBLE : GONE);
    }
}
