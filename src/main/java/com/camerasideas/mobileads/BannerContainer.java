package com.camerasideas.mobileads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Holds the banner ad, with the button that hides it. */
public class BannerContainer extends FrameLayout {

    public BannerContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
