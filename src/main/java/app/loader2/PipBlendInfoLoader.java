package app.loader2;

import android.content.Context;

import com.camerasideas.instashot.R;

import java.util.List;

import app.actions.UiUpdateConsumer;
import app.util.ResultConsumer;
import dl.e_2;

/** The picture-in-picture blend modes, read from the app's list and kept. */
public final class PipBlendInfoLoader extends PresetLoader {
    public static final PipBlendInfoLoader INSTANCE = new PipBlendInfoLoader();

    private PipBlendInfoLoader() {
        super(R.raw.blend_modes, "PipBlendInfoLoader");
    }

    /** Reads the modes and keeps them: onLoading gets TRUE as the read starts, onLoaded the list once read; a failed read is logged. */
    public void load(Context context, ResultConsumer onLoading, ResultConsumer onLoaded) {
        new e_2<List>(read(context), d -> onLoading.accept(true)).subscribe(list -> {
            items.clear();
            items.addAll(list);
            onLoaded.accept(list);
        }, new UiUpdateConsumer(this, 2));
    }
}
