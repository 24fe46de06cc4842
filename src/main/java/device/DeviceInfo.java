package device;

import android.os.Build;

/** The device's maker and brand, as the notch rules test them. */
public final class DeviceInfo {

    public static String manufacturer() {
        return Build.MANUFACTURER;
    }

    public static String brand() {
        return Build.BRAND;
    }

    /** True when the manufacturer or the brand is the given name, ignoring case. */
    public static boolean matches(String manufacturer, String brand, String name) {
        return name.equalsIgnoreCase(manufacturer) || name.equalsIgnoreCase(brand);
    }
}
