package app.ads;

import android.os.Handler;
import android.os.Looper;

/** An ad's measurement session; its events are handed on through its dispatcher. */
public final class AdSession {
    public final Handler dispatcher = new Handler(Looper.getMainLooper());
}
