package app.callback;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.rx.android.MainSchedulers;
import app.rx.operators.FromCallableStream;
import app.rx.schedulers.WorkerSchedulers;
import app.util.ResultConsumer;

/** The help entries, read from the app's help list. */
public class HelpStore {
    public final List items = new ArrayList();

    /** Reads the help list in the background; the callback gets the entries, or false on failure. */
    public void getInfoAsync(Context context, ResultConsumer<Object> callback) {
        new FromCallableStream<Object>(new AssetCallable(this, context, 0))
                .subscribeOn(WorkerSchedulers.BACKGROUND)
                .observeOn(MainSchedulers.mainThread())
                .subscribe(new ActionConsumer(this, callback, 0), new ErrorConsumer(this, callback, 0));
    }
}
