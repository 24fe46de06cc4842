package videopresenter;

import app.loader2.BaseVideoPresenter;
import app.media.MediaClip;
import app.video.views.ItemListView;

/** The effect list of a clip: the clip being edited, whose effect the list marks. */
public class ClipEffectListPresenter extends BaseVideoPresenter<ItemListView> {
    public MediaClip editingClip;

    public ClipEffectListPresenter(ItemListView view) {
        super(view);
    }
}
