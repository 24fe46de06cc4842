package filter;

import java.util.ArrayList;
import java.util.List;

/** One colour preset group: solid colours (one value each) or gradients (several values each). */
public class GpuFilterBase {
    public String id;
    public String name;
    public int activeType;
    public int colorType;
    public final List<int[]> colors = new ArrayList<>();

    @Override
    public String toString() {
        return name;
    }
}
