package commonpresenter;

import com.camerasideas.instashot.common.ItemManager;

import app.cutout.CutoutInfo;
import app.disklru.DispatchConsumer;
import app.draft.CutoutCallable;
import app.draft.ImageEditor;
import app.loader.BaseItem;
import app.presenter.BasePresenter;
import app.rx.android.MainSchedulers;
import app.rx.operators.FromCallableStream;
import app.rx.schedulers.WorkerSchedulers;
import commonview.StickerCutoutView;

/** The sticker cutout screen's presenter; applying is set while a cutout sticker is being made. */
public class StickerCutoutPresenter extends BasePresenter<StickerCutoutView> {
    public boolean applying;

    public StickerCutoutPresenter(StickerCutoutView view) {
        super(view);
    }

    /**
     * Cuts the part the info's mask outlines out of the editor's photo, off the main thread, into a
     * sticker on the canvas; a cutout that makes none shows the failure.
     */
    public void apply(ImageEditor editor, CutoutInfo info) {
        applying = true;
        editor.cutoutInfo = info;
        view.showProgress(true);
        new FromCallableStream<Object>(new CutoutCallable(editor, 0))
                .subscribeOn(WorkerSchedulers.BACKGROUND)
                .observeOn(MainSchedulers.mainThread())
                .subscribe(item -> {
                    ItemManager.getInstance(context).addItem((BaseItem) item);
                    editor.view.refreshList();
                    view.showProgress(false);
                    applying = false;
                    view.onCutoutApplied();
                }, new DispatchConsumer(this, 17));
    }
}
