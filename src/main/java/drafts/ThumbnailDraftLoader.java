package drafts;

import android.content.Context;

import app.draft.DraftPaths;

/** Lists the video drafts; their covers come from a frame of the draft's video. */
public final class ThumbnailDraftLoader extends BaseDraftLoader {

    public ThumbnailDraftLoader(Context context) {
        super(context, DraftPaths.getFolder(context));
    }

    @Override
    protected int taskType() {
        return 1;
    }
}
