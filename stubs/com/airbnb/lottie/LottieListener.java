// Stand-in for Lottie's LottieListener (the AAR can't be had): receives the result of a load,
// here the error of an animation that can't be shown.
package com.airbnb.lottie;

public interface LottieListener<T> {
    void onResult(T result);
}
