package app.loader2;

import android.content.Context;

import org.json.JSONObject;

/** Reads one entry of a raw JSON catalog: its name. */
public final class ItemParser {
    public static final ItemParser instance = new ItemParser();

    public String parse(Context context, JSONObject json) throws Exception {
        return json.getString("name");
    }
}
