package app.loader2;

import com.camerasideas.instashot.common.ClipInfo;

import app.presenter.BasePresenter;

/** A presenter of a shape clip, applied once the shape's file is ready. */
public class ShapePresenter<V> extends BasePresenter<V> {
    public static int TYPE;
    public ClipInfo clip;

    public ShapePresenter(V view) {
        super(view);
    }

    public void applyClip(ClipInfo clip) {
        this.clip = clip;
    }
}
