package anim;

/** Keyframe step of the transition timelines. */
public final class AnimationCurve {

    /** acc plus value while start <= t < end; acc alone outside. owner is the animated filter. */
    public static float accumulate(Object owner, float start, float end, float t, float value, float acc) {
        return acc + (t >= start && t < end ? value : 0f);
    }
}
