package app.gpu.filter;

import android.content.Context;

/** The VHS film effect of the Effects tab, with the VHS overlay and tape timecode. */
public class VhsFilmEffectGroupFilter extends RetroVHSFilter {
    public VhsFilmEffectGroupFilter(Context context) {
        super(context);
    }
}
