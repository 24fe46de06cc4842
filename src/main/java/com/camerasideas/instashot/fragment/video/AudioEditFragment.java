/*
 * Shows the audio editor and, once its view exists, makes the view consume touches and schedules a
 * SwitchRunnable on the timeline panel. The runnable gets the player's current position converted
 * to pixels, so the timeline opens at wherever playback stands in the PlayerController singleton.
 */
package com.camerasideas.instashot.fragment.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.camerasideas.instashot.R;
import com.camerasideas.instashot.fragment.common.CommonFragment;
import com.camerasideas.track.layouts.TimelinePanel;

import app.loader2.PlayerController;
import app.ui.handlers.SwitchRunnable;
import app.ui.handlers.TouchConsumer;

/** The audio editor. */
public class AudioEditFragment extends CommonFragment {
    public static int sState;
    public TimelinePanel mTimelinePanel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_audio_edit, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Touches on the editor stay here and never reach the screen below.
        view.setOnTouchListener(TouchConsumer.INSTANCE);
        mTimelinePanel = view.findViewById(R.id.timeline_panel);
        // The position is divided by TimelinePanel.MICROS_PER_PIXEL and the int cast drops any
        // fraction; for example, if that divisor were 10,000, a position of 2,005,000 would become
        // 200.
        int playhead = (int) (PlayerController.getInstance().currentPosition / TimelinePanel.MICROS_PER_PIXEL);
        // post defers the runnable to the UI thread's queue, so it runs after onViewCreated has
        // returned rather than during view setup.
        mTimelinePanel.post(new SwitchRunnable(mTimelinePanel, playhead, 0, 1));
    }
}
