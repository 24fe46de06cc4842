package app.elevation;

/** Stand-in for a theme's elevation overlay provider: whether surfaces tint with their elevation. */
public class OverlayProvider {
    public boolean enabled;
}
