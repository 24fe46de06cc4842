package unlock;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import app.task2.ResourceHelper;
import storemodel.FollowUnlockInfo;

/** The store elements unlocked by following a partner app: how each is unlocked, and which were. */
public final class FollowUnlockManager {
    private static FollowUnlockManager instance;
    private final Context context;
    /** How each element is unlocked, by element id; the store's config fills it. */
    public final Map<String, FollowUnlockInfo> infos = new HashMap<>();

    private FollowUnlockManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized FollowUnlockManager getInstance(Context context) {
        if (instance == null) {
            instance = new FollowUnlockManager(context);
        }
        return instance;
    }

    public FollowUnlockInfo getInfo(String id) {
        return infos.get(id);
    }

    /** Keeps the element unlocked from now on. */
    public void recordUnlock(String id, FollowUnlockInfo info) {
        ResourceHelper.putBoolean(context, "FollowUnlocked_" + id, true);
    }
}
