// Stand-in: part of the remote-config library (not here); only the members the app calls.
package storage;

import android.content.Context;

/** Where a config is stored: a private file of the app. */
public class FileState {
    public final Context context;
    public final String fileName;

    public FileState(Context context, String fileName) {
        this.context = context;
        this.fileName = fileName;
    }
}
