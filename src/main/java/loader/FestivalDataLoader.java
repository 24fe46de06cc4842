package loader;

import app.util.ResultConsumer;

/** Loads the festival offer's data for a request and hands the result to its listener on the main thread. */
public class FestivalDataLoader {
    public final Request mRequest = new Request();
    public ResultConsumer listener;

    public void deliverResult(Object result) {
        if (listener != null) {
            listener.accept(result);
        }
    }

    /** A load of the festival data; result is set once it is read. */
    public static class Request {
        public volatile Object result;
    }
}
