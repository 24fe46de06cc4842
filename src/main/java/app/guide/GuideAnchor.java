package app.guide;

import android.view.View;

/** The view that a guide points at. */
public final class GuideAnchor {
    public View anchorView;
}
