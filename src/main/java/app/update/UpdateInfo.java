package app.update;

import org.json.JSONObject;

/** A newer version of the app: where to get it, and whether the update is required. */
public final class UpdateInfo {
    public final String link;
    public final String packageName;
    public final boolean closeOnUpdate;

    public UpdateInfo(String link, String packageName, boolean closeOnUpdate) {
        this.link = link;
        this.packageName = packageName;
        this.closeOnUpdate = closeOnUpdate;
    }

    /** Null for text that is not an update (such as the empty value of an unset key). */
    public static UpdateInfo fromJson(String json) {
        try {
            JSONObject object = new JSONObject(json);
            return new UpdateInfo(object.optString("link"), object.getString("packageName"), object.optBoolean("closeOnUpdate"));
        } catch (Exception e) {
            return null;
        }
    }
}
