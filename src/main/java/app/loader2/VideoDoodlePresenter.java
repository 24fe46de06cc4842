package app.loader2;

import android.graphics.Bitmap;

import app.draft.BackgroundTask;
import app.edit.DoodlePresenter;
import app.loader.BaseItem;
import app.rx.android.MainSchedulers;
import app.rx.operators.FromCallableStream;
import app.rx.schedulers.WorkerSchedulers;
import app.ui.callbacks2.ViewActionCallback;
import app.view.DoodleView;

/** Presenter of the video doodle screen: the drawing becomes a sticker over the video. */
public class VideoDoodlePresenter extends DoodlePresenter<DoodleView> {

    public VideoDoodlePresenter(DoodleView view) {
        super(view);
    }

    /** Makes the drawn part of the doodle a sticker where it was drawn; an empty doodle makes none. */
    public void apply(Bitmap doodle) {
        view.setLoading(true);
        new FromCallableStream<Object>(new BackgroundTask(this, doodle, 2))
                .subscribeOn(WorkerSchedulers.BACKGROUND).observeOn(MainSchedulers.mainThread())
                .subscribe(item -> {
                    view.setLoading(false);
                    itemManager.addItem((BaseItem) item);
                    onApplyFinished();
                }, new ViewActionCallback(this, 15));
    }

    /** The apply is over, whether or not it made a sticker. */
    public void onApplyFinished() {
        view.close();
    }
}
