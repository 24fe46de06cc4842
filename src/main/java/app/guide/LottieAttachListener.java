package app.guide;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

/** Plays the animation while its view is attached and stops it once the view is detached. */
public final class LottieAttachListener implements View.OnAttachStateChangeListener {
    public final LottieAnimationView view;

    public LottieAttachListener(LottieAnimationView view) {
        this.view = view;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        view.playAnimation();
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        view.cancelAnimation();
    }
}
