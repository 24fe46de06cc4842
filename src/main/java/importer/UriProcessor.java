package importer;

import android.app.Activity;

import java.util.Collections;
import java.util.List;

import app.actions.UiUpdateConsumer;
import app.callback.AssetCallable;
import app.disklru.ConsumerTask;
import app.presenter.BasePresenter;
import app.rx.android.MainSchedulers;
import app.rx.operators.FromCallableStream;
import app.rx.schedulers.WorkerSchedulers;

/** Presenter of the photo import: turns the picked URIs into file paths in the background. */
public class UriProcessor extends BasePresenter<UriProcessor.View> {

    /** Told the paths of the picked files, or null when none of them resolves. */
    public interface View {
        void onImportResult(List<String> paths);

        void showProgress(boolean show);
    }

    public UriProcessor(View view) {
        super(view);
    }

    public void processUris(List<String> uris) {
        new dl.e_2<>(new FromCallableStream<>(new AssetCallable(this, uris, 1))
                .subscribeOn(WorkerSchedulers.BACKGROUND)
                .observeOn(MainSchedulers.mainThread()), new UiUpdateConsumer(this, 15))
                .subscribe(new ConsumerTask(this, 14), error -> view.onImportResult(null));
    }

    /** Hands the resolved paths on; first is the one to open. */
    public void loadImages(List<String> images, String first) {
        view.onImportResult(images);
    }

    /** Imports what the activity was opened with. */
    public void process(Activity activity, boolean fromEditor) {
        processUris(Collections.singletonList(activity.getIntent().getDataString()));
    }
}
