package app.download.call;

import com.google.firebase.perf.util.Timer;

import net.ixredor.InstrumentedCallback;
import perf.transport.PerfTransport;

/** One download of the app's download client. */
public class DownloadCall {
    public volatile boolean canceled;
    /** The HTTP request behind the download. */
    public okhttp3.Call call;

    /** Stops the download; a canceled call delivers nothing more. */
    public void cancel() {
        canceled = true;
        if (call != null) {
            call.cancel();
        }
    }

    /** Starts the download in the background; callback hears how it ends. */
    public void enqueue(okhttp3.Callback callback) {
        // Timed by the performance monitor, as it times the app's requests.
        Timer timer = new Timer();
        call.enqueue(new InstrumentedCallback(callback, PerfTransport.instance, timer, timer.c));
    }
}
