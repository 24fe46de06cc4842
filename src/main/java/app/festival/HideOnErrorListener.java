/*
 * Lottie listener that hides the given animation view (GONE) on any result it receives, ignoring
 * the result object itself.
 */
package app.festival;

import android.view.View;

import com.camerasideas.instashot.widget.SafeLottieAnimationView;

import com.airbnb.lottie.LottieListener;

public final class HideOnErrorListener implements LottieListener {
  public final SafeLottieAnimationView view;

  public HideOnErrorListener(SafeLottieAnimationView view) {
    this.view = view;
  }

  @Override
  public void onResult(Object e) {
    view.setVisibility(View.GONE);
  }
}
