// Stand-in for an image-loading library option holder (not served) under its obfuscated name.
package b3;

import com.bumptech.glide.load.Option;

/** A Boolean option of image loads. */
public final class g {
    public static final Option<Boolean> c = new Option<>("b3.g.c", Boolean.FALSE);
}
