package app.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Intents that hand a file or a link to another app. */
public final class FileChooserUtils {

    /** Opens the installed app: at the screen target names when it has one, else at its launcher screen. */
    public static Intent createLaunchIntent(Context context, String target, String packageName) {
        if (target != null && !target.isEmpty()) {
            return new Intent(Intent.ACTION_VIEW, Uri.parse(target)).setPackage(packageName);
        }
        return context.getPackageManager().getLaunchIntentForPackage(packageName);
    }

    public static Intent createBrowserIntent(String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }
}
