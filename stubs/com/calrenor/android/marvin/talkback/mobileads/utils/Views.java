package com.calrenor.android.marvin.talkback.mobileads.utils;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/** Stand-in for the ad module's view helpers (the ad service is not here); each ignores a null view. */
public final class Views {

    public static void removeAllViews(ViewGroup group) {
        if (group != null) {
            group.removeAllViews();
        }
    }

    public static void removeFromParent(View view) {
        ViewParent parent = view == null ? null : view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }

    public static void setVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }
}
