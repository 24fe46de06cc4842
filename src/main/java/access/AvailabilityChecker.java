package access;

import android.content.Context;

import java.io.File;

/** Tells whether the app can store its output: its external files folder exists or can be made. */
public final class AvailabilityChecker {

    public boolean isAvailable(Context context) {
        File dir = context.getExternalFilesDir(null);
        return dir != null && (dir.isDirectory() || dir.mkdirs());
    }
}
