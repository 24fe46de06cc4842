// Stand-in for androidx.profileinstaller's ProfileInstallerInitializer (the AAR can't be had;
// there are no ahead-of-time profiles on this host): only its main-thread handler helper.
package androidx.profileinstaller;

import android.os.Handler;
import android.os.Looper;

public class ProfileInstallerInitializer {

    public static class Handler28Impl {
        public static Handler createAsync(Looper looper) {
            return Handler.createAsync(looper);
        }
    }
}
