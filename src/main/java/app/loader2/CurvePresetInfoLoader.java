package app.loader2;

import android.content.Context;

import com.camerasideas.instashot.R;

import app.dispatch3.CallbackDispatcher;
import app.util.ResultConsumer;

/** The tone-curve presets, read once and kept. */
public final class CurvePresetInfoLoader extends PresetLoader {
    public static final CurvePresetInfoLoader INSTANCE = new CurvePresetInfoLoader();

    private CurvePresetInfoLoader() {
        super(R.raw.curve_presets, "CurvePresetInfoLoader");
    }

    /** Reads the presets and keeps them; onFinished gets FALSE once the read is done. */
    public void preCache(Context context, ResultConsumer onFinished) {
        read(context).subscribe(new CallbackDispatcher(this, null, 2), onError(), new MultiTaskAction(this, onFinished, 0));
    }
}
