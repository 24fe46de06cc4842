package app.ui;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

/** Opens the system's file chooser and links. */
public final class FileChooserUtils {

    /** Lets the user pick files of the type; the result comes back to the fragment under requestCode. */
    public static void openFileChooser(Fragment fragment, String type, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType(type);
        fragment.startActivityForResult(intent, requestCode);
    }

    public static Intent createIntent(String link) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(link));
    }
}
