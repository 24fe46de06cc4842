package app.presenter;

import com.camerasideas.instashot.fragment.image.ImageFilterFragment;

import java.util.List;

import app.dispatch.ActionRunnable;
import app.dispatch3.FilterInfoLoader;
import app.loader.ImageItem;
import app.ui.callbacks2.FilterConsumer;
import model.FilterItem;

/** Presenter of the photo filter screen: the filters, opened at the one picked last, the group shown and the compare state. */
public class ImageFilterPresenter extends BasePresenter<ImageFilterFragment> {
    /** The photo; its selectedId is the filter picked for it. */
    public final ImageItem currentItem = new ImageItem();
    public int selectedGroup;
    /** True while the compare button shows the photo without its filter. */
    public boolean showOriginal;

    public ImageFilterPresenter(ImageFilterFragment view) {
        super(view);
    }

    @SuppressWarnings("unchecked")
    public void loadFilters() {
        FilterInfoLoader.instance.load(context, infos -> new FilterConsumer(this, 2).accept(infos), states -> {
            List<FilterItem> picked = (List<FilterItem>) states;
            List<FilterItem> filters = view.mFilterAdapter.getData();
            for (int i = 0; !picked.isEmpty() && i < filters.size(); i++) {
                if (filters.get(i).matches(picked.get(0))) {
                    view.mFilterList.post(new ActionRunnable(view, i, 2));
                    return;
                }
            }
        });
    }

    public void selectGroup(int group) {
        selectedGroup = group;
    }

    public void setShowOriginal(boolean show) {
        showOriginal = show;
    }

    /** Picks the filter and brings it to the middle of the list. */
    public void pickFilter(FilterItem item) {
        currentItem.selectedId = item.id;
        FilterInfoLoader.instance.pick(context, item, null);
        view.mFilterList.post(new app.loader.ActionRunnable(view, item, 1));
    }
}
