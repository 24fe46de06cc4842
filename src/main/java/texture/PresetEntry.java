/*
 * Gson model for one preset: the effect class name it matches, single drawable names, and name and
 * count items that each expand to several drawables.
 */
package texture;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class PresetEntry {
    @SerializedName("className")
    public String className;
    @SerializedName("names")
    public List<String> names;
    @SerializedName("items")
    public List<ItemSpec> items;
}
