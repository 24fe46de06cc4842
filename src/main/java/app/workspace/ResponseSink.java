package app.workspace;

import android.content.Context;

import com.google.gson.Gson;

import java.io.File;

import app.draft.model.DraftProfile;

/** Writes draft profiles: the Gson they are written with and what is set before writing. */
public final class ResponseSink {
    public final Context context;
    public final Gson gson = new Gson();

    public ResponseSink(Context context) {
        this.context = context;
    }

    /** A draft's name: its profile file's name without the extension. */
    public String getDraftName(String path) {
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /** A draft written as new starts unopened. */
    public void prepareDraft(DraftProfile profile) {
        profile.openCount = 0;
    }
}
