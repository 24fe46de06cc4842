package app.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

/** Intents that hand a file or a link to another app, and the system's file chooser. */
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

    /** Lets the user pick files of the type; the result comes back to the fragment under requestCode. */
    public static void openFileChooser(Fragment fragment, String type, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType(type);
        fragment.startActivityForResult(intent, requestCode);
    }
}
