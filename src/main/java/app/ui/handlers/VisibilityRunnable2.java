/*
 * Deferred tasks that apply a captured boolean to one of three targets chosen by kind: a panel's
 * content visibility, a speed fragment's pitch text selection, or a timeline seek bar controller's
 * enabled state.
 */
package app.ui.handlers;

import com.camerasideas.instashot.fragment.video.VideoNormalSpeedFragment;
import com.camerasideas.track.seekbar.TimelineSeekBar;

import seekbar.SeekBarController;

public final class VisibilityRunnable2 implements Runnable {
    public final int kind;
    public final Object target;
    public final boolean flag;

    public VisibilityRunnable2(Object t, boolean v, int k) {
        this.kind = k; target = t; flag = v;
    }

    @Override public final void run() {
        switch (kind) {
            case 0: { PanelAnimator host = (PanelAnimator) target; boolean vis = flag;
        if (host.content != null) {
            // True maps to 0 (View.VISIBLE) and false to 8 (View.GONE); a null content view is
            // skipped.
            host.content.setVisibility(vis ? 0 : 8);
        }
    } break;
            case 1: { VideoNormalSpeedFragment f = (VideoNormalSpeedFragment) target;

        f.mTextOriginPitch.setSelected(flag);
    } break;
            default: { TimelineSeekBar bar = (TimelineSeekBar) target; boolean v = flag;
        SeekBarController ctrl = bar.controller;
        // The flag is stored first so the refresh and redraw that follow use the new state.
        ctrl.enabled = v;
        ctrl.refresh();
        ctrl.invalidate();
    } break;
        }
    }
}
