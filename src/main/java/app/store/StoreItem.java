package app.store;

import org.json.JSONObject;

/** One sticker pack or font that the store offers. */
public class StoreItem {
    public final String id;
    public final String name;

    public StoreItem(JSONObject json) {
        this.id = json.optString("id");
        this.name = json.optString("name", id);
    }
}
