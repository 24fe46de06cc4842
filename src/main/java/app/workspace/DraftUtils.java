package app.workspace;

import android.content.Context;

import com.camerasideas.instashot.R;

import com.google.gson.Gson;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.draft.model.DraftInfo;
import app.draft.model.DraftProfile;
import app.util.Logger2;
import util.FileUtils;

/** Paths, names and error messages of the photo drafts. */
public final class DraftUtils {
    private static final Pattern NUMBERED = Pattern.compile("(.*)\\((\\d+)\\)");

    /** The folder of the photo drafts' profiles. */
    public static String getFolder(Context context) {
        return newFolder(context, ".image_draft");
    }

    /** The folder of the photo drafts' background files. */
    public static String getBackgroundFolder(Context context) {
        return newFolder(context, ".image_draft" + File.separator + ".background");
    }

    /** A new, unused profile path in the given folder, named after the current time. */
    public static String newProfilePath(String folder) {
        String name = "Draft_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
        File file = new File(folder, name + ".profile");
        for (int i = 1; file.exists(); i++) {
            file = new File(folder, name + "_" + i + ".profile");
        }
        return file.getPath();
    }

    public static String createDraftPath(Context context) {
        return newProfilePath(getFolder(context));
    }

    /** The name of a copy: "Trip" gives "Trip(1)", "Trip(1)" gives "Trip(2)". */
    public static String nextDraftName(String name) {
        Matcher matcher = NUMBERED.matcher(name);
        if (matcher.matches()) {
            return matcher.group(1) + "(" + (Integer.parseInt(matcher.group(2)) + 1) + ")";
        }
        return name + "(1)";
    }

    /** The message shown when a draft can't be opened, by the open's result code. */
    public static String getErrorMessage(Context context, int code) {
        if (code == DraftLoader.RESULT_NO_FILE) {
            return context.getString(R.string.draft_error_missing);
        }
        if (code == DraftLoader.RESULT_BROKEN) {
            return context.getString(R.string.draft_error_broken);
        }
        return context.getString(R.string.draft_error_open, code);
    }

    /** Drops the draft at index when its file is gone, else reads its profile again. */
    public static void reread(ArrayList drafts, int index, Class<? extends DraftProfile> type) {
        if (index < 0 || index >= drafts.size()) {
            return;
        }
        String path = ((DraftInfo) drafts.get(index)).path;
        if (new File(path).exists()) {
            drafts.set(index, new DraftInfo(readProfile(path, type), path));
        } else {
            drafts.remove(index);
        }
    }

    public static DraftProfile readProfile(String path, Class<? extends DraftProfile> type) {
        Gson gson = new Gson();
        try {
            DraftProfile profile = gson.fromJson(FileUtils.readText(path), type);
            if (profile != null) {
                return profile;
            }
        } catch (Exception e) {
            Logger2.log(5, "DraftUtils", "unreadable draft profile " + path + ": " + e);
        }
        return gson.fromJson("{}", type);
    }

    private static String newFolder(Context context, String name) {
        File folder = new File(context.getFilesDir(), name);
        folder.mkdirs();
        return folder.getPath();
    }
}
