package com.camerasideas.instashot.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

/** Plays a video file as soon as it is given, once or in a loop. */
public class VideoView extends android.widget.VideoView {
    private boolean looping;

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnPreparedListener(player -> player.setLooping(looping));
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setVideoUri(Uri uri) {
        setVideoURI(uri);
        start();
    }
}
