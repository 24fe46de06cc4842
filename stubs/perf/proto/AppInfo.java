// Stand-in for the performance monitor's app info message (the monitor SDK is not here).
package perf.proto;

import platform.protobuf.GeneratedMessage;

/** The app's id and its Android info, sent with each metric. */
public final class AppInfo extends GeneratedMessage<AppInfo> {
    public String appId;
    public AndroidInfo androidInfo;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static void setAppId(AppInfo info, String appId) {
        info.appId = appId;
    }

    public static void setAndroidInfo(AppInfo info, AndroidInfo androidInfo) {
        info.androidInfo = androidInfo;
    }

    public static final class Builder extends GeneratedMessage.Builder<AppInfo> {
        Builder() {
            super(new AppInfo());
        }
    }
}
