/*
 * Adds a drawable to the sticker cutout fragment's preview overlay or removes one from it, using a
 * view tag to remember which drawable is attached. When visible is false, it sizes the drawable to
 * the preview and attaches it in place of any earlier one. When visible is true, it detaches
 * whatever the tag names.
 */
package app.ui.callbacks;

import android.graphics.drawable.Drawable;
import android.view.ViewOverlay;

import com.camerasideas.instashot.fragment.common.StickerCutoutFragment;

public final class OverlayUpdater
        implements Runnable {
    public final StickerCutoutFragment fragment;
    public final Drawable drawable;
    public final boolean visible;

    public OverlayUpdater(StickerCutoutFragment fragment, Drawable drawable, boolean visible) {
        this.fragment = fragment;
        this.drawable = drawable;
        this.visible = visible;
    }

    @Override
    public final void run() {
        // A null drawable makes the whole run a no-op, including the removal branch.
        if (drawable != null) {
            drawable.invalidateSelf();
            // The preview layout's tag under this key holds the drawable currently added to its overlay.
            if (visible) {
                ViewOverlay overlay = fragment.mPreviewLayout.getOverlay();
                Object tag = fragment.mPreviewLayout.getTag(-1073741824);
                if (tag instanceof Drawable) {
                    overlay.remove((Drawable) tag);
                    fragment.mPreviewLayout.setTag(-1073741824, null);
                }
            } else {
                ViewOverlay overlay = fragment.mPreviewLayout.getOverlay();
                Object tag = fragment.mPreviewLayout.getTag(-1073741824);
                // Bounds start at the top padding and reach the full width and height, and they
                // are refreshed on every run, even when no add follows.
                drawable.setBounds(0, fragment.mPreviewLayout.getPaddingTop(), fragment.mPreviewLayout.getWidth(),
                        fragment.mPreviewLayout.getHeight());
                // Skips the add when this drawable is already attached, so a second run does not
                // add it twice.
                if (tag != drawable) {
                    if (tag instanceof Drawable) {
                        overlay.remove((Drawable) tag);
                    }
                    overlay.add(drawable);
                    fragment.mPreviewLayout.setTag(-1073741824, drawable);
                }
            }
        }
    }
}
