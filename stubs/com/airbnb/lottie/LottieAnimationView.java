// Stand-in for Lottie's LottieAnimationView (the AAR can't be had; Lottie's renderer is not
// rebuilt): an ImageView that can show no Lottie animation. Asked to load one, it reports the
// failure on the main thread to its failure listener, which shows a fallback image or hides it.
package com.airbnb.lottie;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatImageView;

public class LottieAnimationView extends AppCompatImageView {
    LottieListener<Throwable> mFailureListener;

    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFailureListener(LottieListener<Throwable> failureListener) {
        mFailureListener = failureListener;
    }

    public void setImageAssetsFolder(String imageAssetsFolder) {
    }

    public void setRepeatCount(int count) {
    }

    public void setAnimation(String assetName) {
        fail(new IllegalStateException("Unable to show Lottie animation " + assetName + ": no Lottie renderer here"));
    }

    public void setAnimationFromJson(String json, String cacheKey) {
        fail(new IllegalStateException("Unable to show Lottie animation " + cacheKey + ": no Lottie renderer here"));
    }

    /** Nothing is loaded, so nothing plays. */
    public void playAnimation() {
    }

    public void cancelAnimation() {
    }

    private void fail(Throwable error) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mFailureListener != null) {
                mFailureListener.onResult(error);
            } else {
                Log.w("LottieAnimationView", error);
            }
        });
    }
}
