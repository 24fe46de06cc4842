package com.camerasideas.instashot;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.camerasideas.instashot.fragment.SubscribeProFragment;

/** Opens the pro page over the current screen; source names where it was opened from. */
public final class ProLauncher {

    public static void open(Activity activity, String source) {
        com.facebook.imageutils.c.Y(activity, "pro_click", source);
        String name = SubscribeProFragment.class.getName();
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(R.id.full_screen_fragment_container, Fragment.instantiate(activity, name), name)
                .addToBackStack(name)
                .commitAllowingStateLoss();
    }
}
