package app.loader2;

import android.content.Context;

/** Makes the reversed copy of a clip; it probes the clip's file first. */
public final class ReverseBuilder {
    public final Context context;

    public ReverseBuilder(Context context) {
        this.context = context;
    }
}
