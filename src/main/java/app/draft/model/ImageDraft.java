package app.draft.model;

import android.content.Context;

/** A video draft's profile: its name, its items and its audio as JSON sections. */
public class ImageDraft extends DraftProfile {
    public String name;
    public ConfigSection itemConfig = new ConfigSection();
    public ConfigSection audioConfig = new ConfigSection();
    /** The draft's clips as JSON. */
    public ConfigSection content = new ConfigSection();

    public ImageDraft(Context context) {
    }

    /** Takes the other draft's name and sections (copies, so the two stay apart). */
    public void copyFrom(DraftProfile profile) {
        ImageDraft other = (ImageDraft) profile;
        name = other.name;
        itemConfig.json = other.itemConfig.json;
        audioConfig.json = other.audioConfig.json;
        if (other.content != null) {
            content.json = other.content.json;
        }
    }
}
