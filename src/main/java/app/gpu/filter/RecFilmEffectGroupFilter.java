package app.gpu.filter;

import android.content.Context;

/** The REC film effect of the Effects tab, with the camcorder corners, dot and timecode. */
public class RecFilmEffectGroupFilter extends RetroRECFilter {
    public RecFilmEffectGroupFilter(Context context) {
        super(context);
    }
}
