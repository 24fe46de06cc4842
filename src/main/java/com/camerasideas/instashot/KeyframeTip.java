package com.camerasideas.instashot;

import android.content.Context;
import android.view.View;

import tip.TipWindow;

/** The video editor's tip on its keyframe button, shown until the button is first used. */
public class KeyframeTip extends TipWindow {
    public KeyframeTip(Context context, View anchor) {
        super(context, anchor, R.string.keyframe_tip);
    }
}
