package app.draft;

import android.content.Context;

import java.io.File;

import app.workspace.DraftUtils;

/** Paths of the video drafts. */
public final class DraftPaths {

    /** The folder of the video drafts' profiles. */
    public static String getFolder(Context context) {
        File folder = new File(context.getFilesDir(), ".video_draft");
        folder.mkdirs();
        return folder.getPath();
    }

    public static String newDraftPath(Context context) {
        return DraftUtils.newProfilePath(getFolder(context));
    }
}
