// Stand-in for the performance monitor's Android app info message (the monitor SDK is not here).
package perf.proto;

import android.os.Build;

import platform.protobuf.GeneratedMessage;

/** The app's package, version name and the SDK level it runs on. */
public final class AndroidInfo extends GeneratedMessage<AndroidInfo> {
    public String packageName;
    public String versionName;
    public int sdkVersion;

    public static GeneratedMessage.Builder<AndroidInfo> newBuilder() {
        return new GeneratedMessage.Builder<AndroidInfo>(new AndroidInfo()) {
        };
    }

    public static void setPackageName(AndroidInfo info, String packageName) {
        info.packageName = packageName;
    }

    public static void applySdkVersion(AndroidInfo info) {
        info.sdkVersion = Build.VERSION.SDK_INT;
    }

    public static void setVersionName(AndroidInfo info, String versionName) {
        info.versionName = versionName;
    }
}
