package app.presenter;

import org.greenrobot.eventbus.EventBus;

import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;

import core.AppHost;
import util.AppDelegate;

/** Base of the app's presenters: the view it drives, the app's Context and a main-thread Handler. */
public class BasePresenter<V> {
    public final V view;
    public final ContextWrapper context;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final EventBus eventBus = EventBus.getDefault();

    public BasePresenter(V view) {
        this.view = view;
        this.context = (ContextWrapper) ((AppDelegate) AppHost.getInstance().delegate).context;
    }

    /** Called by the fragment when its view is destroyed. */
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
