/*
 * Callbacks for several asynchronous tasks, one per kind, each pairing an owner with a captured
 * callback or value and receiving the task's result as its argument. The failure kinds log the
 * error and then tell the view or callback; the other kinds forward a result or signal a start.
 * The casts of owner, callback and argument must match the kind, or ClassCastException is thrown.
 */
package app.ui.handlers;

import app.util.ResultConsumer;

import android.view.View;

import app.draft.DraftListPresenter;
import app.loader2.CurvePresetInfoLoader;
import app.loader2.SelectionPresenter;
import app.loader2.TransitionAudioAssetLoader;
import app.loader2.VoiceChangeAudioAssetLoader;

import com.camerasideas.exception.DraftOpenFailedExecption;
import com.camerasideas.exception.TransitionAudioAssetException;
import com.camerasideas.instashot.common.SelectionInfo;
import com.google.android.gms.measurement.internal.a_2;

import app.workspace.DraftUtils;

import data.SelectionResult;

import app.view.DraftListView;

import app.draft.model.DraftInfo;

import app.util.Logger2;

import app.rx.functions.Consumer;

public final class TaskResultConsumer implements Consumer {
    public final int kind;
    public final Object owner;
    public final Object callback;

    public TaskResultConsumer(Object o, Object cb, int kind) {
        this.kind = kind; owner = o; callback = cb;
    }

    @Override public final void accept(Object arg) throws Exception {
        switch (kind) {
            case 0: { ClickTarget obj = (ClickTarget) owner; View.OnClickListener cb = (View.OnClickListener) callback; View it = (View) arg;

        // The incoming View is ignored and the stored target's view is passed instead; a null
        // callback is skipped.
        if (cb != null) cb.onClick(obj.view);
    } break;
            case 1: { DraftListPresenter p = (DraftListPresenter) owner; DraftInfo info = (DraftInfo) callback; Throwable e = (Throwable) arg;
        // Defaults for an error of unknown type: for an IOException the sub string becomes
        // "failed/class java.io.IOException" and the code stays -9999.
        String sub = "failed/" + String.valueOf(e.getClass());
        int code = -9999;
        // Only a draft-open failure carries its own code, and that code then replaces both
        // defaults.
        if (e instanceof DraftOpenFailedExecption) {
            code = ((DraftOpenFailedExecption) e).code;
            sub = a_2.b("failed/", code);
        }
        // The lines below hide the progress bar and then show the error message for the code,
        // together with the draft's path.
        com.facebook.imageutils.c.Y(p.context, "open_video_draft", sub);
        ((DraftListView)p.view).showProgressBar(false);
        ((DraftListView)p.view).showOpenError(DraftUtils.getErrorMessage(p.context, code), code, info.path);
        Logger2.error("VideoDraftPresenter", "openDraft occur exception", e);
    } break;
            case 2: { CurvePresetInfoLoader obj = (CurvePresetInfoLoader) owner; ResultConsumer cb = (ResultConsumer) callback; disposable.Disposable d = (disposable.Disposable) arg;

        // The argument is a Disposable and is ignored; a non-null callback is told true before the
        // start is logged at level 6.
        if (cb != null) cb.accept(true);
        Logger2.log(6, "CurvePresetInfoLoader", "pre cache CurvePreset start");
    } break;
            case 3: { TransitionAudioAssetLoader obj = (TransitionAudioAssetLoader) owner; Consumer cb = (Consumer) callback; Throwable e = (Throwable) arg;
        // The callback is called without a null check, so it must be non-null; false reports the
        // failure before logging.
        cb.accept(false);
        Logger2.error("TransitionAudioAsset", "getInfoAsync exception", e);
        com.facebook.imageutils.c.W(new TransitionAudioAssetException(e));
        com.facebook.imageutils.c.Y(obj.context, "TransitionAudioAssetException", e.getClass().getSimpleName());
    } break;
            case 4: { SelectionPresenter p = (SelectionPresenter) owner; SelectionInfo sel = (SelectionInfo) callback; SelectionResult result = (SelectionResult) arg;
        // The captured selection and the delivered result are both handed to the presenter.
        p.applySelection(sel, result);
    } break;
            default: { VoiceChangeAudioAssetLoader obj = (VoiceChangeAudioAssetLoader) owner; Consumer cb = (Consumer) callback; Throwable e = (Throwable) arg;
        // Same handling as kind 3, except that no wrapped exception is reported.
        cb.accept(false);
        Logger2.error("VoiceChangeAudioAsset", "getInfoAsync exception", e);
        com.facebook.imageutils.c.Y(obj.context, "VoiceChangeAudioAssetException", e.getClass().getSimpleName());
    } break;
        }
    }
}
