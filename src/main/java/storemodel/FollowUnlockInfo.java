package storemodel;

/**
 * How an element is unlocked by following a partner app: the app's package, the screen of it to open
 * (launchTarget), and whether the store page is the target (the app is to be installed) instead.
 */
public class FollowUnlockInfo {
    public final String packageName;
    public final String launchTarget;
    public final boolean isStoreTarget;

    public FollowUnlockInfo(String packageName, String launchTarget, boolean isStoreTarget) {
        this.packageName = packageName;
        this.launchTarget = launchTarget;
        this.isStoreTarget = isStoreTarget;
    }
}
