package utils;

/** Turns a speed (0.2 to 10 times) into the speed seek bar's progress (0 to 100) on a log scale. */
public final class SpeedConverter {
    public static final float MIN_SPEED = 0.2f;
    public static final float MAX_SPEED = 10f;

    public float toProgress(float speed) {
        float clamped = Math.max(MIN_SPEED, Math.min(MAX_SPEED, speed));
        return (float) (Math.log(clamped / MIN_SPEED) / Math.log(MAX_SPEED / MIN_SPEED) * 100);
    }
}
