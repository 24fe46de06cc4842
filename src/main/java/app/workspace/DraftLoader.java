package app.workspace;

import android.content.Context;

import com.google.gson.Gson;

import java.io.File;

import app.project.ImageProjectProfile;
import util.FileUtils;

/** Loads a photo draft's profile into the editor's workspace. */
public final class DraftLoader {
    public static final int RESULT_OK = 1;
    public static final int RESULT_NO_FILE = -1;
    public static final int RESULT_BROKEN = -2;

    /** The profile of the draft opened last. */
    public static ImageProjectProfile workspace;

    public final Context context;
    public final String path;

    public DraftLoader(Context context, String path) {
        this.context = context;
        this.path = path;
    }

    /** RESULT_OK once the profile is read, else why it could not be. */
    public int load() {
        if (!new File(path).isFile()) {
            return RESULT_NO_FILE;
        }
        ImageProjectProfile profile;
        try {
            profile = new Gson().fromJson(FileUtils.readText(path), ImageProjectProfile.class);
        } catch (Exception e) {
            return RESULT_BROKEN;
        }
        if (profile == null || profile.itemConfig == null) {
            return RESULT_BROKEN;
        }
        workspace = profile;
        return RESULT_OK;
    }
}
