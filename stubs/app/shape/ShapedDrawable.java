package app.shape;

import android.graphics.drawable.ColorDrawable;

import app.elevation.OverlayProvider;

/** Stand-in for a shape library's drawable: a colour fill whose z is its own elevation plus its parents'. */
public class ShapedDrawable extends ColorDrawable {
    public static class State {
        public OverlayProvider overlayProvider;
        public float parentElevation;
        public float elevation;
    }

    public final State state = new State();
    public float z;

    public void setElevation(float elevation) {
        if (state.elevation != elevation) {
            state.elevation = elevation;
            updateZ();
        }
    }

    public void updateZ() {
        z = state.elevation + state.parentElevation;
        invalidateSelf();
    }
}
