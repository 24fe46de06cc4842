package app.update;

import com.camerasideas.instashot.RemoteConfigs;

/** The update that the app's remote settings announce, read once. */
public final class UpdateManager {
    public static final UpdateManager INSTANCE = new UpdateManager();
    public UpdateInfo updateInfo;

    public UpdateInfo getUpdateInfo() {
        if (updateInfo == null) {
            updateInfo = UpdateInfo.fromJson(RemoteConfigs.remoteConfig.getString("app_update"));
        }
        return updateInfo;
    }
}
