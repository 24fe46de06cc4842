package app.overlay;

import android.content.Context;
import android.util.Size;

import app.gpu.filter.EffectFilter;

/** Base of the retro overlays an effect draws over its frames, sized to the effect's output. */
public class GpuFilterBase {
    public final Context context;
    public final Size outputSize;

    public GpuFilterBase(Context context, EffectFilter effectFilter) {
        this.context = context;
        this.outputSize = new Size(effectFilter.getOutputWidth(), effectFilter.getOutputHeight());
    }

    public void release() {
    }
}
