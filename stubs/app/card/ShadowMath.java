package app.card;

/** Stand-in for a card view's shadow padding math: how far a shadow reaches past the card. */
public final class ShadowMath {
    /** The part of a rounded corner that lies outside the card's straight edges. */
    private static float cornerInset(float radius, boolean preventCornerOverlap) {
        return preventCornerOverlap ? (float) ((1 - Math.cos(Math.toRadians(45))) * radius) : 0f;
    }

    public static float horizontalPadding(float maxElevation, float radius, boolean preventCornerOverlap) {
        return maxElevation + cornerInset(radius, preventCornerOverlap);
    }

    /** Shadows fall downwards, so the vertical reach is half as large again. */
    public static float verticalPadding(float maxElevation, float radius, boolean preventCornerOverlap) {
        return maxElevation * 1.5f + cornerInset(radius, preventCornerOverlap);
    }
}
