package app.loader2;

import android.content.Context;

import com.camerasideas.instashot.videoengine.Transcoder;
import com.camerasideas.instashot.videoengine.VideoFileInfo;

import app.draft.TaskCallable;
import app.rx.android.MainSchedulers;
import app.rx.operators.FromCallableStream;
import app.rx.schedulers.WorkerSchedulers;
import app.tasks.ActionConsumer;
import app.util.ResultConsumer;

/** Reverses a clip for the reverse screen; a failure of any step reaches the error listener. */
public class ReverseHelper {
    public final Context context;
    public ResultConsumer errorListener;
    public final Transcoder mTranscoder = new Transcoder();
    /** 0 idle, 1 transcoding. */
    public int mState;
    public boolean mCanceled;
    public ProgressListener mProgressListener = progress -> {
    };
    public String sourcePath;

    /** Hears how far the reversing is, from 0 to 1. */
    public interface ProgressListener {
        void onProgress(float progress);
    }

    public ReverseHelper(Context context) {
        this.context = context;
    }

    public void onError(Throwable error) {
        if (errorListener != null) {
            errorListener.accept(error);
        }
    }

    /** Probes the clip's file, then reverses it, in the background; the error listener hears if either fails. */
    public void startTranscoding() {
        mState = 1;
        String target = sourcePath + ".reverse.mp4";
        new FromCallableStream<>(() -> {
            VideoFileInfo info = (VideoFileInfo) new TaskCallable(new ReverseBuilder(context), sourcePath, 5).call();
            mTranscoder.transcode(info.getFilePath(), target, true);
            return target;
        }).subscribeOn(WorkerSchedulers.BACKGROUND).observeOn(MainSchedulers.mainThread())
                .subscribe(path -> {
                    mState = 0;
                    mProgressListener.onProgress(1f);
                }, error -> {
                    mState = 0;
                    new ActionConsumer(this, sourcePath, 3).accept(error);
                });
    }

    /** Lets go of the last transcoding. */
    public void release() {
        mState = 0;
    }
}
