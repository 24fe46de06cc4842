package app.store;

import org.json.JSONObject;

import storemodel.FollowUnlockInfo;

/** One sticker pack or font that the store offers; a pack may be unlocked by following a partner app. */
public class StoreItem {
    public final String id;
    public final String name;
    public final FollowUnlockInfo followUnlock;

    public StoreItem(JSONObject json) {
        this.id = json.optString("id");
        this.name = json.optString("name", id);
        JSONObject follow = json.optJSONObject("followUnlock");
        this.followUnlock = follow == null ? null : new FollowUnlockInfo(follow.optString("packageName"),
                follow.optString("launchTarget"), follow.optBoolean("isStoreTarget"));
    }
}
