/*
 * Lottie failure listener with two fallbacks chosen by kind: kind 0 hides the help fragment's
 * find-ideas image, and any other kind puts a fixed drawable resource on the animation view.
 */
package app.ui.handlers;

import android.view.View;

import com.camerasideas.instashot.fragment.video.HelpWrapperFragment;
import com.camerasideas.instashot.widget.SafeLottieAnimationView;

public final class LoadErrorHandler implements com.airbnb.lottie.LottieListener {
    public final int kind;
    public final Object target;

    public LoadErrorHandler(Object t, int kind) {
        this.kind = kind; target = t;
    }

    @Override public final void onResult(Object arg) {
        switch (kind) {
            // The argument must be a Throwable or the cast throws; it is not otherwise used, and 8
            // passed below is View.GONE.
            case 0: { HelpWrapperFragment obj = (HelpWrapperFragment) target; Throwable t = (Throwable) arg;

        ((View)obj.mFindIdeasImage).setVisibility(8);
    } break;
            default: { SafeLottieAnimationView obj = (SafeLottieAnimationView) target; Throwable t = (Throwable) arg;
        obj.setImageResource(2131231036);
    } break;
        }
    }
}
