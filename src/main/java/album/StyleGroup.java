package album;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import albumstyle.StyleItem;

/** The album styles: all of them, and each group's by its group id. */
public class StyleGroup {
    public final List<StyleItem> items = new ArrayList<>();
    public final Map<String, List<StyleItem>> itemsByGroup = new HashMap<>();
}
