package com.camerasideas.instashot.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;

import app.ui.handlers.LoadErrorHandler;

/** The app's animation view: an animation that fails to load leaves a plain image in its place. */
public class SafeLottieAnimationView extends LottieAnimationView {

    public SafeLottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFailureListener(new LoadErrorHandler(this, 1));
    }
}
