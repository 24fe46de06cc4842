package app.loader2;

import android.content.Context;

import org.json.JSONObject;

/** Reads one preset of the presets catalog. */
public final class PresetParser {
    public static final PresetParser INSTANCE = new PresetParser();

    public Preset parse(Context context, JSONObject json) {
        Preset preset = new Preset();
        preset.name = json.optString("name");
        return preset;
    }

    /** A preset, by name. */
    public static final class Preset {
        public String name;
    }
}
