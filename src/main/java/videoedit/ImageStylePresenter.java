package videoedit;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import album.StyleGroup;
import app.presenter.BasePresenter;
import videoview.SettingsView;

/** The album styles screen's presenter: the styles, and the runner of their follow-up work. */
public class ImageStylePresenter extends BasePresenter<SettingsView> {
    public final StyleGroup styleGroup = new StyleGroup();
    private static final Executor SHARED_TASK_RUNNER = Executors.newSingleThreadExecutor();
    public final Executor taskRunner = SHARED_TASK_RUNNER;

    public ImageStylePresenter(SettingsView view) {
        super(view);
    }
}
