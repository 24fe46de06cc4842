package app.loader2;

import android.content.Context;

import com.camerasideas.instashot.R;

import app.util.ResultConsumer;

/** The outline styles of stickers, read once and kept. */
public final class OutlineLoader extends PresetLoader {
    public static final OutlineLoader INSTANCE = new OutlineLoader();

    private OutlineLoader() {
        super(R.raw.outline_presets, "OutlineLoader");
    }

    /** Reads the styles: onLoading gets TRUE as the read starts, onLoaded the list once read. */
    public void preCache(Context context, ResultConsumer onLoading, ResultConsumer onLoaded) {
        new dl.e_2<>(read(context), new OutlineCacheConsumer(this, onLoading, 1))
                .subscribe(new PresenterEventConsumer(this, onLoaded, 3), onError());
    }
}
