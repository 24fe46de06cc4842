package commonpresenter;

import com.camerasideas.instashot.fragment.common.ImportFontFragment;

import app.async.TaskExecutor;
import app.media2.LoadFontTask;
import app.presenter.BasePresenter;

/** Loads the device's font files for the "import font" screen, newest first. */
public class ImportFontPresenter extends BasePresenter<ImportFontFragment> {
    public final TaskExecutor executor = new TaskExecutor();

    public ImportFontPresenter(ImportFontFragment view) {
        super(view);
    }

    public void loadFonts() {
        // The font load gives one "Recent" section of every font file.
        executor.execute(new LoadFontTask(context), album -> view.setFonts(album.sections.get(0).items));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        executor.release();
    }
}
