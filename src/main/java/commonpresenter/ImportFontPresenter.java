package commonpresenter;

import com.camerasideas.instashot.fragment.common.ImportFontFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.async.TaskExecutor;
import app.disklru.DispatchConsumer;
import app.loader.FragmentActionConsumer;
import app.media2.LoadFontTask;
import app.presenter.BasePresenter;
import app.rx.android.MainSchedulers;
import app.rx.operators.FromCallableStream;
import app.rx.schedulers.WorkerSchedulers;
import util.FileUtils;
import util.StorageUtils;

/** Loads the device's font files for the "import font" screen, newest first, and imports the picked one. */
public class ImportFontPresenter extends BasePresenter<ImportFontFragment> {
    public final TaskExecutor executor = new TaskExecutor();
    public final String logTag = "ImportFontPresenter";

    public ImportFontPresenter(ImportFontFragment view) {
        super(view);
    }

    public void loadFonts() {
        // The font load gives one "Recent" section of every font file.
        executor.execute(new LoadFontTask(context), album -> view.setFonts(album.sections.get(0).items));
    }

    /**
     * Copies the picked font files into the app's font folder in the background; the copies are
     * then announced and the screen closes.
     */
    public void importFonts(List<String> paths) {
        new FromCallableStream<>(() -> {
            File folder = new File(StorageUtils.getRootDir(context), "font/import");
            folder.mkdirs();
            List<String> imported = new ArrayList<>();
            for (String path : paths) {
                File copy = new File(folder, new File(path).getName());
                if (FileUtils.copyFile(new File(path), copy)) {
                    imported.add(copy.getPath());
                }
            }
            return imported;
        }).subscribeOn(WorkerSchedulers.BACKGROUND).observeOn(MainSchedulers.mainThread())
                .subscribe(new DispatchConsumer(this, 16), new FragmentActionConsumer(this, 13));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        executor.release();
    }
}
