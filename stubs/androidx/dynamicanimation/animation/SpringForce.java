// Stand-in for androidx.dynamicanimation's SpringForce (the AAR can't be had): a damped spring
// (unit mass) pulling towards its final position.
package androidx.dynamicanimation.animation;

public final class SpringForce {
    double mDampingRatio = 0.5;
    double mStiffness = 1500;
    double mFinalPosition;

    public SpringForce setDampingRatio(float dampingRatio) {
        mDampingRatio = dampingRatio;
        return this;
    }

    public SpringForce setStiffness(float stiffness) {
        mStiffness = stiffness;
        return this;
    }

    public SpringForce setFinalPosition(float finalPosition) {
        mFinalPosition = finalPosition;
        return this;
    }
}
