package app.loader2;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

/** Reads one curve preset of the curve presets catalog. */
public final class ItemParser {
    public static final ItemParser instance = new ItemParser();

    public CurvePreset parse(Context context, JSONObject json) throws Exception {
        CurvePreset preset = new CurvePreset();
        preset.name = json.getString("name");
        JSONArray points = json.getJSONArray("points");
        preset.points = new float[points.length()];
        for (int i = 0; i < points.length(); i++) {
            preset.points[i] = (float) points.getDouble(i);
        }
        return preset;
    }

    /** A tone curve: its name and its control points as x, y pairs from 0 to 1. */
    public static final class CurvePreset {
        public String name;
        public float[] points;
    }
}
