package drafts;

import android.content.Context;

import app.workspace.DraftUtils;

/** Lists the photo drafts; their covers come from the draft's own image files. */
public final class AssetDraftLoader extends BaseDraftLoader {

    public AssetDraftLoader(Context context) {
        super(context, DraftUtils.getFolder(context));
    }

    @Override
    protected int taskType() {
        return 2;
    }
}
