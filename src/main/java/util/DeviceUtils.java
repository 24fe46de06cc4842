package util;

import android.app.ActivityManager;
import android.content.Context;

/** What the device can take. */
public final class DeviceUtils {

    /** True on a device the system marks as low on memory. */
    public static boolean isLowDevice(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return manager != null && manager.isLowRamDevice();
    }
}
