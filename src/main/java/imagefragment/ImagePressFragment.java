package imagefragment;

import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.camerasideas.instashot.R;
import com.camerasideas.instashot.fragment.common.CommonFragment;

import java.io.InputStream;

import app.disklru.DispatchConsumer;
import app.loader.FragmentActionConsumer;
import app.geometry.IntSize;
import app.rx.android.MainSchedulers;
import app.rx.operators.FromCallableStream;
import app.rx.schedulers.WorkerSchedulers;
import app.ui.UriUtils;

/** A photo held in the picker, shown large over the screen until it is let go. */
public class ImagePressFragment extends CommonFragment {
    public ImageView imageView;
    public View progressView;
    public Object contentLoader;
    public Uri imageUri;

    /** What the image load needs: the image's size and largest side, its source and the size it is shown at. */
    public static final class LoadInfo {
        public int maxDimension;
        public IntSize imageSize;
        public Object source;
        public IntSize targetSize;

        @Override
        public String toString() {
            return "LoadInfo{" + imageSize.width + "x" + imageSize.height + " -> " + targetSize.width + "x" + targetSize.height + "}";
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setBackgroundResource(R.color.screen_background);
        imageView = new ImageView(inflater.getContext());
        root.addView(imageView, new FrameLayout.LayoutParams(0, 0, Gravity.CENTER));
        progressView = new ProgressBar(inflater.getContext());
        root.addView(progressView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        imageUri = getArguments().getParcelable("Key.Image.Uri");
        load();
    }

    /** Reads the image's size in the background, then loads it; a failed read is tried again. */
    public void load() {
        new FromCallableStream<>(this::readLoadInfo).subscribeOn(WorkerSchedulers.BACKGROUND)
                .observeOn(MainSchedulers.mainThread())
                .subscribe(new DispatchConsumer(this, 7), new FragmentActionConsumer(this, 3));
    }

    /** The image's size from its bounds, shown fitted into the screen. */
    LoadInfo readLoadInfo() throws Exception {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = mContext.getContentResolver().openInputStream(imageUri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        LoadInfo info = new LoadInfo();
        info.imageSize = new IntSize(options.outWidth, options.outHeight);
        info.maxDimension = Math.max(options.outWidth, options.outHeight);
        info.source = imageUri;
        info.targetSize = fit(info.imageSize);
        return info;
    }

    IntSize fit(IntSize size) {
        float scale = Math.min((float) UriUtils.getScreenWidth(mContext) / size.width,
                (float) UriUtils.getScreenHeight(mContext) / size.height);
        return new IntSize(Math.max(1, Math.round(size.width * scale)), Math.max(1, Math.round(size.height * scale)));
    }

    /** Sizes the image view to the image fitted into the screen. */
    public void updateLayout(IntSize imageSize) {
        IntSize target = fit(imageSize);
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.width = target.width;
        params.height = target.height;
        imageView.setLayoutParams(params);
    }
}
