package imageedit;

import android.graphics.Bitmap;

import com.camerasideas.graphicproc.entity.OutlineProperty;

import app.loader.FragmentActionConsumer;
import app.loader.MultiTaskRunnable;
import app.loader.OutlineRenderer;
import app.loader.SafeActionConsumer;
import app.presenter.BasePresenter;
import app.rx.android.MainSchedulers;
import app.rx.operators.CreateObservable;
import app.rx.schedulers.WorkerSchedulers;
import outlineview.OutlineView;

/** Presenter of the outline screen: outlines the edited picture in the background. */
public class OutlinePresenter extends BasePresenter<OutlineView> {
    public final OutlineProperty outlineProperty = new OutlineProperty();
    public Bitmap source;

    public OutlinePresenter(OutlineView view) {
        super(view);
    }

    public void applyOutline(int strength, int color) {
        if (source == null) {
            view.onLoadFailed();
            return;
        }
        outlineProperty.strength = strength;
        outlineProperty.color = color;
        view.showLoading(true);
        // The outlined picture, or the failure to draw it, reaches the screen on the main thread.
        new CreateObservable<Bitmap>(emitter -> new MultiTaskRunnable(new OutlineRenderer(source), outlineProperty,
                (OutlineRenderer.Callback) emitter::emit, 0).run())
                .subscribeOn(WorkerSchedulers.BACKGROUND).observeOn(MainSchedulers.mainThread())
                .subscribe(new FragmentActionConsumer(this, 16), new SafeActionConsumer(this, 13));
    }
}
