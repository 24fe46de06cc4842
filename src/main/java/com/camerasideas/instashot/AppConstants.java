/*
 * Holds shared constants; the list is read-only, so any add or set on it throws.
 */
package com.camerasideas.instashot;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class AppConstants {
    /** The help entry types. */
    public static final List<String> ITEMS = Collections.unmodifiableList(Arrays.asList("basic", "pro"));
}
