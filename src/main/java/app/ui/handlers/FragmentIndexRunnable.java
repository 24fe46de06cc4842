package app.ui.handlers;

import com.camerasideas.instashot.fragment.video.VideoHelpFragment;

import controller.PlayerProvider;

import mvpview.Timeline;

import playback.PlaybackHolder;

/**
 * Kind 0 selects an item in the help fragment. Any other kind seeks the holder's player.
 */
public final class FragmentIndexRunnable implements Runnable {
    public final int kind;
    public final Object target; public final int argument;

    public FragmentIndexRunnable(Object t, int a, int kind) {
        this.kind = kind; target = t; argument = a;
    }

    @Override public final void run() {
        switch (kind) {
            case 0: { VideoHelpFragment obj = (VideoHelpFragment) target; int a = argument; 
        obj.itemController.selectItem(a);
    } break;
            // The index is the first seekTo argument and 0L is always the second. The provider and
            // player casts must match or ClassCastException is thrown.
            default: { PlaybackHolder holder = (PlaybackHolder) target; int index = argument;
        ((Timeline) ((PlayerProvider) holder.provider).player).seekTo(index, 0L);
    } break;
        }
    }
}
