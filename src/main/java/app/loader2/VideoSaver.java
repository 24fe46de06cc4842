package app.loader2;

import android.content.Context;

/** The client that saves (transcodes) videos; it checks the files it is handed first. */
public class VideoSaver {
    public final Context context;

    public VideoSaver(Context context) {
        this.context = context;
    }
}
