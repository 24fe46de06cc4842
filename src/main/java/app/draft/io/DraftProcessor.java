package app.draft.io;

import android.content.Context;

import com.camerasideas.exception.DraftOpenFailedExecption;
import com.google.gson.Gson;

import java.io.File;

import app.draft.model.DraftInfo;
import app.draft.model.ImageDraft;
import app.workspace.DraftLoader;
import util.FileUtils;

/** Opens a video draft: reads its profile into the video editor's workspace. */
public final class DraftProcessor {
    /** The profile of the video draft opened last. */
    public static ImageDraft workspace;

    public final Context context;

    public DraftProcessor(Context context) {
        this.context = context;
    }

    /** 1 once the profile is read; a failure carries the reason's code. */
    public Integer process(DraftInfo draft) throws DraftOpenFailedExecption {
        if (!new File(draft.path).isFile()) {
            throw new DraftOpenFailedExecption("Draft file missing " + draft.path, DraftLoader.RESULT_NO_FILE);
        }
        ImageDraft profile;
        try {
            profile = new Gson().fromJson(FileUtils.readText(draft.path), ImageDraft.class);
        } catch (Exception e) {
            profile = null;
        }
        if (profile == null) {
            throw new DraftOpenFailedExecption("Draft file broken " + draft.path, DraftLoader.RESULT_BROKEN);
        }
        workspace = profile;
        return DraftLoader.RESULT_OK;
    }
}
