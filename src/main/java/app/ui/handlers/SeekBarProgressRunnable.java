/*
 * Deferred task that applies a stored progress value to the PanelAnimator's seek bar, and does
 * nothing if the seek bar is null when it runs.
 */
package app.ui.handlers;

public final class SeekBarProgressRunnable implements Runnable {
    public final PanelAnimator host;
    public final float progress;

    public SeekBarProgressRunnable(PanelAnimator h, float p) {
        host = h; progress = p;
    }

    @Override public final void run() {
        if (host.seekBar != null) host.seekBar.setProgress(progress);
    }
}
