package com.camerasideas.instashot;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/** A screen that lays a view over its content while it prepares, hidden once it is ready. */
public abstract class HostActivity extends AppCompatActivity {
    public View mOverlayView;
}
