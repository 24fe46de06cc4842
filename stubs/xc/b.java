// Stand-in for ReLinker, which loads a native library safely: the app's native libraries are not here,
// so nothing is loaded.
package xc;

import android.content.Context;

public final class b {

    public static void a(Context context, String library) {
    }
}
