package videoedit;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import album.StyleGroup;
import app.presenter.BasePresenter;
import videoview.SettingsView;

/** The album styles screen's presenter: the styles, and the runner of their follow-up work. */
public class ImageStylePresenter extends BasePresenter<SettingsView> {
    public final StyleGroup styleGroup = new StyleGroup();
    public final Executor taskRunner = Executors.newSingleThreadExecutor();

    public ImageStylePresenter(SettingsView view) {
        super(view);
    }
}
