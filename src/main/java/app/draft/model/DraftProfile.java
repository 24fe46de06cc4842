package app.draft.model;

import com.google.gson.GsonBuilder;
import com.google.gson.InstanceCreator;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

/** Base of the draft profiles written as JSON, one file per draft. */
public class DraftProfile {
    /** How often the draft has been opened. */
    public int openCount;
    /** The bytes the draft takes, once counted; not saved. */
    public transient long fileSize;
    /** The key of a draft kept in the cloud; its name ends in "cloud". */
    public String key;

    /** Reads the profile's JSON into this profile; false when it isn't a profile. */
    public boolean parse(String json) {
        if (json == null) {
            return false;
        }
        try {
            // Read whole first, so a broken profile leaves this one as it was.
            JsonElement tree = JsonParser.parseString(json);
            return new GsonBuilder().registerTypeAdapter(getClass(), (InstanceCreator<DraftProfile>) type -> this)
                    .create().fromJson(tree, getClass()) != null;
        } catch (JsonParseException e) {
            return false;
        }
    }
}
