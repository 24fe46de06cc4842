package app.ui.handlers;

import android.view.View;

import com.camerasideas.track.seekbar.TimelineSeekBar;

import refresh.Refreshable;

import seekbar.SeekBarController;

/**
 * Mode 0 shows or hides a PanelAnimator's panel. Every other mode sets a TimelineSeekBar's enabled
 * state.
 */
public final class VisibilityRunnable implements Runnable {
    public final int mode;
    public final Object target;
    public final boolean flag;

    public VisibilityRunnable(Object target, boolean flag, int mode) {
        this.mode = mode;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                PanelAnimator holder = (PanelAnimator) target;
                boolean visible = flag;
                View panelView = holder.content;
                // A holder whose panel view is null is left unchanged.
                if (panelView != null) {
                    // 0 and 8 are View.VISIBLE and View.GONE, so a hidden panel takes no layout
                    // space.
                    panelView.setVisibility(visible ? 0 : 8);
                }
                break;
            default:
                TimelineSeekBar seekBar = (TimelineSeekBar) target;
                boolean enable = flag;
                SeekBarController state = seekBar.controller;
                // enabled is set before invalidate() and refresh() run, so both see the new value.
                state.enabled = enable;
                state.invalidate();
                ((Refreshable) state).refresh();
        }
    }
}
