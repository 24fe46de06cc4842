/*
 * Gathers the file paths a draft's item and audio sections name, by reading each section's JSON as
 * an array of objects. read turns a missing or empty section into an empty array, so listFiles
 * then adds nothing for it.
 */
package app.draft;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;

import app.draft.model.ConfigSection;
import app.draft.model.ImageDraft;

/** The files a video draft uses: its items' files and covers, and its audio files. */
public final class DraftFiles {

    /**
     * Paths come in section order, items before audio, and duplicates are kept. An element that is
     * not an object throws.
     */
    public ArrayList<String> listFiles(ImageDraft draft) {
        ArrayList<String> files = new ArrayList<>();
        for (JsonElement element : read(draft.itemConfig)) {
            JsonObject item = element.getAsJsonObject();
            if (item.has("AI_3")) {
                for (JsonElement path : item.getAsJsonArray("AI_3")) {
                    files.add(path.getAsString());
                }
            }
            if (item.has("AI_4")) {
                files.add(item.get("AI_4").getAsString());
            }
        }
        for (JsonElement element : read(draft.audioConfig)) {
            JsonObject audio = element.getAsJsonObject();
            if (audio.has("ACI_1")) {
                files.add(audio.get("ACI_1").getAsString());
            }
        }
        return files;
    }

    /**
     * Non-empty JSON must be an array, or getAsJsonArray throws.
     */
    public static JsonArray read(ConfigSection section) {
        if (section == null || TextUtils.isEmpty(section.json)) {
            return new JsonArray();
        }
        return JsonParser.parseString(section.json).getAsJsonArray();
    }
}
