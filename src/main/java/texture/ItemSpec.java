/*
 * Gson model pairing a drawable name with a count, which PresetLoadTask passes to drawableUris to
 * get several URIs.
 */
package texture;

import com.google.gson.annotations.SerializedName;

public final class ItemSpec {
    @SerializedName("name")
    public String name;
    @SerializedName("count")
    public int count;
}
