package app.ui;

import android.content.Intent;
import android.net.Uri;

/** Intents that hand a file or a link to another app. */
public final class FileChooserUtils {

    public static Intent createBrowserIntent(String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }
}
