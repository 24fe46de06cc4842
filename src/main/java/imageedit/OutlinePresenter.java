package imageedit;

import android.graphics.Bitmap;

import com.camerasideas.graphicproc.entity.OutlineProperty;

import app.loader.MultiTaskRunnable;
import app.loader.OutlineRenderer;
import app.presenter.BasePresenter;
import app.rx.schedulers.WorkerSchedulers;
import outlineview.OutlineView;

/** Presenter of the outline screen: outlines the edited picture in the background. */
public class OutlinePresenter extends BasePresenter<OutlineView> implements OutlineRenderer.Callback {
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
        WorkerSchedulers.BACKGROUND.scheduleDirect(new MultiTaskRunnable(new OutlineRenderer(source), outlineProperty, this, 0));
    }

    @Override
    public void onOutlineReady(Bitmap bitmap) {
        handler.post(() -> {
            view.showLoading(false);
            view.setOutlineBitmap(bitmap);
        });
    }
}
