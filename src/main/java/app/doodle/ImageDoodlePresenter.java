package app.doodle;

import android.graphics.Bitmap;

import app.dispatch3.ClickHandler;
import app.doodle.view.ImageDoodleView;
import app.draft.TaskCallable;
import app.edit.DoodlePresenter;
import app.loader.BaseItem;
import app.rx.android.MainSchedulers;
import app.rx.operators.FromCallableStream;
import app.rx.schedulers.WorkerSchedulers;

/** The photo doodle screen's presenter. */
public class ImageDoodlePresenter extends DoodlePresenter<ImageDoodleView> {

    public ImageDoodlePresenter(ImageDoodleView view) {
        super(view);
    }

    /** Makes the drawn part of the doodle a sticker on the canvas; an empty doodle makes none. */
    public void apply(Bitmap doodle) {
        view.showLoading(true);
        new FromCallableStream<Object>(new TaskCallable(this, doodle, 2))
                .subscribeOn(WorkerSchedulers.BACKGROUND).observeOn(MainSchedulers.mainThread())
                .subscribe(item -> {
                    view.showLoading(false);
                    itemManager.addItem((BaseItem) item);
                    onApplyFinished();
                }, new ClickHandler(this, 12));
    }

    /** The apply is over, whether or not it made a sticker. */
    public void onApplyFinished() {
        view.close();
    }
}
