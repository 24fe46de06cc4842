package app.saver;

import android.content.Context;
import android.os.Handler;

import com.camerasideas.instashot.videoengine.VideoEditor;

import app.media.SaveParams;

/**
 * Saves the project's audio to the params' audio file through the video engine; the handler hears
 * of a failure. mState is 8 once the save was cancelled; mProgress is how far it got (microseconds).
 */
public class AudioSaver {
    public final Context mContext;
    public final SaveParams mSaveParams;
    public final Handler mHandler;
    public volatile int mState;
    public volatile long mProgress;

    public AudioSaver(Context context, SaveParams params, Handler handler) {
        mContext = context;
        mSaveParams = params;
        mHandler = handler;
    }

    /** The engine's result: above 0 once the file is written. */
    public int saveAudio() {
        return VideoEditor.saveAudio(mContext, mSaveParams);
    }

    public void release() {
        mState = 0;
    }
}
