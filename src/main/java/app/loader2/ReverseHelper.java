package app.loader2;

import android.content.Context;

import app.util.ResultConsumer;

/** Reverses a clip for the reverse screen; a failure of any step reaches the error listener. */
public class ReverseHelper {
    public final Context context;
    public ResultConsumer errorListener;

    public ReverseHelper(Context context) {
        this.context = context;
    }

    public void onError(Throwable error) {
        if (errorListener != null) {
            errorListener.accept(error);
        }
    }
}
