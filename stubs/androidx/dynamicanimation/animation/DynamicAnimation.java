// Stand-in for androidx.dynamicanimation's DynamicAnimation (the AAR can't be had): animates a
// view property frame by frame on the Choreographer (through the app's frame-to-Runnable adapter,
// as the library's frame scheduler does) until the subclass says it has settled.
package androidx.dynamicanimation.animation;

import android.os.SystemClock;
import android.view.Choreographer;
import android.view.View;

import app.dispatch2.RunnableFrameCallback;

public abstract class DynamicAnimation<T extends DynamicAnimation<T>> {
    public static final ViewProperty TRANSLATION_Y = new ViewProperty() {
        @Override
        public void setValue(View view, float value) {
            view.setTranslationY(value);
        }

        @Override
        public float getValue(View view) {
            return view.getTranslationY();
        }
    };

    public abstract static class ViewProperty {
        public abstract void setValue(View view, float value);

        public abstract float getValue(View view);
    }

    final View mTarget;
    final ViewProperty mProperty;
    float mValue;
    float mVelocity;
    boolean mStartValueIsSet;
    boolean mRunning;
    long mLastFrameTime;
    final RunnableFrameCallback mFrameCallback = new RunnableFrameCallback(this::doAnimationFrame);

    DynamicAnimation(View target, ViewProperty property) {
        mTarget = target;
        mProperty = property;
    }

    @SuppressWarnings("unchecked")
    public T setStartValue(float startValue) {
        mValue = startValue;
        mStartValueIsSet = true;
        return (T) this;
    }

    public void start() {
        if (mRunning) {
            return;
        }
        if (!mStartValueIsSet) {
            mValue = mProperty.getValue(mTarget);
        }
        mProperty.setValue(mTarget, mValue);
        mRunning = true;
        mLastFrameTime = 0;
        Choreographer.getInstance().postFrameCallback(mFrameCallback);
    }

    void doAnimationFrame() {
        long frameTime = SystemClock.uptimeMillis();
        long elapsed = mLastFrameTime == 0 ? 16 : frameTime - mLastFrameTime;
        mLastFrameTime = frameTime;
        boolean done = updateValue(Math.max(1, elapsed));
        mProperty.setValue(mTarget, mValue);
        if (done) {
            mRunning = false;
        } else {
            Choreographer.getInstance().postFrameCallback(mFrameCallback);
        }
    }

    // Advances mValue and mVelocity by deltaMs; true once the animation has ended.
    abstract boolean updateValue(long deltaMs);
}
