package videopresenter;

import com.camerasideas.instashot.common.PipClip;

import app.loader2.PipBasePresenter;
import app.video.views.ItemListView;

/** The effect list of a picture-in-picture clip: the clip being edited, whose effect the list marks. */
public class PipEffectListPresenter extends PipBasePresenter<ItemListView> {
    public final PipClip editingClip;

    public PipEffectListPresenter(ItemListView view) {
        super(view);
        editingClip = pipClip;
    }
}
