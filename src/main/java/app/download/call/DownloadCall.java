package app.download.call;

/** One download of the app's download client. */
public class DownloadCall {
    public volatile boolean canceled;

    /** Stops the download; a canceled call delivers nothing more. */
    public void cancel() {
        canceled = true;
    }
}
