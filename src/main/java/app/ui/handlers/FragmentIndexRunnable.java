package app.ui.handlers;

import com.camerasideas.instashot.fragment.video.VideoHelpFragment;

import app.delegate.BaseDelegate;

import app.view.SeekableView;

import app.delegate.impl.DelegateOwner;

/**
 * Kind 0 selects an item in the help fragment. Any other kind seeks the owner delegate's screen.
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
            // The index is the first seekTo argument and 0L is always the second. The delegate and
            // view casts must match or ClassCastException is thrown.
            default: { DelegateOwner holder = (DelegateOwner) target; int index = argument;
        ((SeekableView) ((BaseDelegate) holder.delegate).view).seekTo(index, 0L);
    } break;
        }
    }
}
