package app.scheduling;

import android.view.ViewGroup;

import com.camerasideas.instashot.widget.ImageWidget;

/** Shows an image widget again after its picture changed; kind 1 also fits its height to the picture. */
public final class ImageRefresher implements Runnable {
    public final ImageWidget holder;
    public final int kind;

    public ImageRefresher(ImageWidget holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1 && holder.bitmap != null && holder.view.getWidth() > 0) {
            ViewGroup.LayoutParams params = holder.view.getLayoutParams();
            params.height = holder.view.getWidth() * holder.bitmap.getHeight() / holder.bitmap.getWidth();
            holder.view.setLayoutParams(params);
        }
        holder.view.invalidate();
    }
}
