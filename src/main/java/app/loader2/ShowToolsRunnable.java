/*
 * Deferred step for an audio clip. It builds arguments asking for the tools menu and timeline and
 * carrying the fade-in permission. It posts an ActionRunnable of kind 5 for the clip to the
 * presenter's handler, removes the music browser, and opens the tools panel only when the video
 * track fragment is not showing.
 */
package app.loader2;

import app.util.BundleBuilder;

import android.os.Bundle;

import app.loader.ActionRunnable;

import com.camerasideas.instashot.common.AudioClipInfo;
import com.camerasideas.instashot.fragment.video.MusicBrowserFragment;
import com.camerasideas.instashot.fragment.video.VideoTrackFragment;


import view.AudioTrackView;

/**
 * Posts an action for the clip, removes the music browser and shows the tools
 * panel unless the video track fragment is already shown.
 */
public final class ShowToolsRunnable implements Runnable {

    public final AudioTrackPresenter presenter;
    public final boolean allowFadeIn;
    public final AudioClipInfo clip;

    public ShowToolsRunnable(AudioTrackPresenter presenter, boolean allowFadeIn, AudioClipInfo clip) {
        this.presenter = presenter;
        this.allowFadeIn = allowFadeIn;
        this.clip = clip;
    }

    @Override
    public void run() {
        AudioTrackPresenter presenter = this.presenter;
        boolean allowFadeIn = this.allowFadeIn;
        AudioClipInfo clip = this.clip;

        BundleBuilder arguments = BundleBuilder.create();
        arguments.putBoolean("Key.Show.Tools.Menu", true);
        arguments.putBoolean("Key.Show.Timeline", true);
        arguments.putBoolean("Key.Allow.Execute.Fade.In.Animation", allowFadeIn);
        // The bundle is built up front but used only if the tools panel is shown.
        Bundle bundle = (Bundle) arguments.bundle;

        // post only queues the action on the handler; it does not run within this call.
        presenter.handler.post(new ActionRunnable(presenter, clip, 5));

        ((AudioTrackView) presenter.view).removeFragment(MusicBrowserFragment.class);
        if (!((AudioTrackView) presenter.view).isShowFragment(VideoTrackFragment.class)) {
            ((AudioTrackView) presenter.view).showToolsPanel(bundle);
        }
    }

}
