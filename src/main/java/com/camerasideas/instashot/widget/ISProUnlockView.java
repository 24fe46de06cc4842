package com.camerasideas.instashot.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** The "unlock pro" bar shown over a pro feature. */
public class ISProUnlockView extends TextView {

    public ISProUnlockView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
