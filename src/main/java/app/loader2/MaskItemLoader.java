package app.loader2;

import android.content.Context;

import com.camerasideas.instashot.R;

import app.dispatch3.ClickHandler;
import app.util.ResultConsumer;

/** Loads the mask shapes ahead of use. */
public final class MaskItemLoader extends PresetLoader {
    public static final MaskItemLoader instance = new MaskItemLoader();

    private MaskItemLoader() {
        super(R.raw.mask_items, "MaskItemLoader");
    }

    /** Reads the shapes: onLoading gets TRUE as the read starts, onLoaded the list once read; a failed read is logged. */
    public void preCache(Context context, ResultConsumer onLoading, ResultConsumer onLoaded) {
        new dl.e_2<>(read(context), new MultiCallbackConsumer(this, onLoading, 3))
                .subscribe(new MultiCallbackConsumer(this, onLoaded, 1), new ClickHandler(this, 13));
    }
}
