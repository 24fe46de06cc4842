package app.loader2;

import android.content.Context;

import org.json.JSONObject;

/** Reads one preset of the presets catalog. */
public final class PresetParser {
    public static final PresetParser INSTANCE = new PresetParser();

    public Preset parse(Context context, JSONObject json) {
        Preset preset = new Preset();
        preset.name = json.optString("name");
        preset.icon = json.optString("icon");
        return preset;
    }

    /** A preset: its name and its icon's name. */
    public static final class Preset {
        public String name;
        public String icon;
    }
}
