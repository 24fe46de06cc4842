package layer;

/** One keyframe choice of an animation preset: its icon and animation type. */
public class KeyframeItem {
    public String icon;
    public int type;
}
