package com.camerasideas.instashot;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/** Lays the home screen's posters side by side. */
public class PosterLayoutManager extends LinearLayoutManager {

    public PosterLayoutManager(Context context) {
        super(context, HORIZONTAL, false);
    }
}
