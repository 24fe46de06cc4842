package graphics;

import android.graphics.drawable.Drawable;
import android.view.View;

/** Base of the drawables a view paints itself: invalidate redraws that view. */
public abstract class GpuFilterBase extends Drawable {
    public final View host;

    protected GpuFilterBase(View host) {
        this.host = host;
    }

    public void invalidate() {
        host.invalidate();
    }
}
