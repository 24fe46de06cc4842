package app.loader2;

import android.content.Context;

import com.camerasideas.instashot.R;

import java.util.List;

import app.actions.UiUpdateConsumer;
import app.dispatch3.CallbackDispatcher;
import app.ui.handlers.TaskResultConsumer;
import app.util.ResultConsumer;
import dl.e_2;

/** The tone-curve presets, read once and kept. */
public final class CurvePresetInfoLoader extends PresetLoader {
    public static final CurvePresetInfoLoader INSTANCE = new CurvePresetInfoLoader();

    private CurvePresetInfoLoader() {
        super(R.raw.curve_presets, "CurvePresetInfoLoader");
    }

    /** Reads the presets and keeps them; onFinished gets TRUE as the read starts and FALSE once it is done; a failed read is logged. */
    public void preCache(Context context, ResultConsumer onFinished) {
        new e_2<List>(read(context), new TaskResultConsumer(this, onFinished, 2))
                .subscribe(new CallbackDispatcher(this, null, 2), new UiUpdateConsumer(this, 18), new MultiTaskAction(this, onFinished, 0));
    }
}
