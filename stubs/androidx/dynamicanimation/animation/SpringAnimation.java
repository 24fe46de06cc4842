// Stand-in for androidx.dynamicanimation's SpringAnimation (the AAR can't be had): moves a view
// property by its SpringForce's physics until it rests at the final position.
package androidx.dynamicanimation.animation;

import android.view.View;

public final class SpringAnimation extends DynamicAnimation<SpringAnimation> {
    private static final float VALUE_THRESHOLD = 0.5f;
    private static final float VELOCITY_THRESHOLD = 5f;

    private SpringForce mSpring;

    public SpringAnimation(View view, ViewProperty property) {
        super(view, property);
    }

    public SpringAnimation setSpring(SpringForce force) {
        mSpring = force;
        return this;
    }

    // Semi-implicit Euler steps of one millisecond: a = -k (x - final) - 2 zeta sqrt(k) v.
    @Override
    boolean updateValue(long deltaMs) {
        double k = mSpring.mStiffness;
        double c = 2 * mSpring.mDampingRatio * Math.sqrt(k);
        double x = mValue - mSpring.mFinalPosition;
        double v = mVelocity;
        for (long i = 0; i < deltaMs; i++) {
            v += (-k * x - c * v) * 0.001;
            x += v * 0.001;
        }
        if (Math.abs(x) < VALUE_THRESHOLD && Math.abs(v) < VELOCITY_THRESHOLD) {
            mValue = (float) mSpring.mFinalPosition;
            mVelocity = 0;
            return true;
        }
        mValue = (float) (x + mSpring.mFinalPosition);
        mVelocity = (float) v;
        return false;
    }
}
