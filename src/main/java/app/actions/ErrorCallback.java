/*
 * Handles a Lottie animation failure according to kind. Kind 0 shows a fixed image resource in the
 * SafeLottieAnimationView target instead of the animation. Every other kind passes the Throwable
 * to SubscribeProFragment's static handler, with the fragment target as its first argument.
 */
package app.actions;

import com.airbnb.lottie.LottieAnimationView;
import com.camerasideas.instashot.fragment.SubscribeProFragment;
import com.camerasideas.instashot.widget.SafeLottieAnimationView;

import com.airbnb.lottie.LottieListener;

public final class ErrorCallback implements LottieListener {
  public final Object target;
  public final int kind;

  public ErrorCallback(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  public final void onResult(Object result) {
    switch(this.kind) {
      case 0:
        LottieAnimationView animationView = (SafeLottieAnimationView) this.target;
        Throwable error = (Throwable) result;
        animationView.setImageResource(2131231036);
        break;
      default:
        SubscribeProFragment.handleAnimationError((SubscribeProFragment) this.target, (Throwable) result);
    }

  }
}
