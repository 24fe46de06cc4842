package albumstyle;

import java.util.HashMap;

/** An album style: its group, and its title by language code. */
public class StyleItem {
    public String groupId;
    public HashMap<String, String> titles;
}
