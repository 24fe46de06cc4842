package app.draft;

import org.greenrobot.eventbus.EventBus;

import app.presenter.BasePresenter;
import mvpview.IExplodeView;

/** Presenter of a screen that tells the app, over the event bus, that the drafts changed. */
public class StatePresenter extends BasePresenter<IExplodeView> {
    public final EventBus mEventBus = EventBus.getDefault();
    public boolean released;

    public StatePresenter(IExplodeView view) {
        super(view);
    }

    @Override
    public void onDestroy() {
        released = true;
        super.onDestroy();
    }
}
