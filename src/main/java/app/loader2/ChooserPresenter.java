package app.loader2;

import app.presenter.BasePresenter;
import app.ui.handlers.AnimatedConsumer;
import views.ChooserView;

/** Presenter of the save-quality chooser: fills the view with the qualities. */
public class ChooserPresenter extends BasePresenter<ChooserView> {

    public ChooserPresenter(ChooserView view) {
        super(view);
    }

    public void load() {
        DataSource.INSTANCE.load(new AnimatedConsumer(this, 3));
    }
}
