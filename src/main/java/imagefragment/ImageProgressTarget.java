package imagefragment;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.target.Target;

/** Shows the loaded image and hides the progress view, whether the load worked or not. */
public final class ImageProgressTarget implements Target<Bitmap> {
    public final ImageView imageView;
    public final View progressView;

    public ImageProgressTarget(ImageView imageView, View progressView) {
        this.imageView = imageView;
        this.progressView = progressView;
    }

    @Override
    public void onResourceReady(Bitmap resource) {
        imageView.setImageBitmap(resource);
        progressView.setVisibility(View.GONE);
    }

    @Override
    public void onLoadFailed() {
        progressView.setVisibility(View.GONE);
    }
}
