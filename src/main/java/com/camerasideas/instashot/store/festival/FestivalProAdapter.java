package com.camerasideas.instashot.store.festival;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.camerasideas.instashot.R;
import com.camerasideas.instashot.widget.SafeLottieAnimationView;

import app.festival.FestivalImageTask;
import app.festival.HideOnErrorListener;
import app.festival.FestivalTaskHolder;
import app.hub.ListenerHub;

/**
 * The festival offer on the pro page: its banner, a picture or a looping video, behind the
 * festival animation, which goes when it can't load.
 */
public class FestivalProAdapter extends FestivalAdapter {
    public View contentView;
    private final ViewGroup festivalLayout;

    public FestivalProAdapter(Context context, ViewGroup festivalLayout) {
        super(context);
        this.festivalLayout = festivalLayout;
    }

    public void show(FestivalImageTask task) {
        SafeLottieAnimationView animationView = festivalLayout.findViewById(R.id.festival_animation_view);
        animationView.setFailureListener(new HideOnErrorListener(animationView));
        animationView.setAnimation("festival/banner.json");
        int layout = task.previewPath.endsWith(".mp4") ? R.layout.item_festival_video : R.layout.item_festival_image;
        ListenerHub.inflate(context, layout, festivalLayout, new FestivalTaskHolder(this, festivalLayout, task));
    }

    /** The festival's slot shows once its banner is in. */
    public void updateContentView() {
        festivalLayout.setVisibility(View.VISIBLE);
    }
}
