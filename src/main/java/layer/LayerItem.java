package layer;

import java.util.List;

/** One animation preset: its kind (1 for the basic ones), names, icon and blocks of keyframes. */
public class LayerItem {
    public int type;
    public String name;
    public String title;
    public String icon;
    public List<LayerBlock> blocks;
    public String tag;
}
