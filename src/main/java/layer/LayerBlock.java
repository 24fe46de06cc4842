package layer;

import java.util.List;

/** A row of an animation preset's keyframes. */
public class LayerBlock {
    public List<KeyframeItem> items;
}
