package com.camerasideas.instashot.widget;

import java.util.ArrayList;
import java.util.List;

import app.loader.BackgroundTask;

/** Works out the times of the seek bar's frames, one a frame width of the clip, off the main thread. */
public final class TimeSeekBarTask extends BackgroundTask<Void, List<Long>> {
    public final VideoTimeSeekBar seekBar;

    public TimeSeekBarTask(VideoTimeSeekBar seekBar) {
        this.seekBar = seekBar;
    }

    @Override
    protected List<Long> doInBackground(Void[] params) {
        List<Long> times = new ArrayList<>();
        int count = Math.max(1, seekBar.getWidth() / Math.max(1, seekBar.getHeight()));
        for (int i = 0; i < count; i++) {
            times.add(seekBar.durationUs * i / count);
        }
        return times;
    }

    @Override
    protected void onPostExecute(List<Long> times) {
        seekBar.frameTimes = times;
        seekBar.invalidate();
    }
}
