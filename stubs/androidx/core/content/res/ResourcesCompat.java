// Stand-in for androidx.core's ResourcesCompat (the AAR can't be had): the platform Resources
// method does the work.
package androidx.core.content.res;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class ResourcesCompat {

    public static Drawable getDrawable(Resources res, int id, Resources.Theme theme) {
        return res.getDrawable(id, theme);
    }
}
