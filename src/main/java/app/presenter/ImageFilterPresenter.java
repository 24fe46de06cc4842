package app.presenter;

import com.camerasideas.instashot.fragment.image.ImageFilterFragment;

import java.util.List;

import app.dispatch.ActionRunnable;
import app.dispatch3.FilterInfoLoader;
import model.FilterItem;

/** Presenter of the photo filter screen: the filters, opened at the one picked last. */
public class ImageFilterPresenter extends BasePresenter<ImageFilterFragment> {

    public ImageFilterPresenter(ImageFilterFragment view) {
        super(view);
    }

    @SuppressWarnings("unchecked")
    public void loadFilters() {
        FilterInfoLoader.instance.load(context, infos -> view.setFilters((List<FilterItem>) infos), states -> {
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

    /** Picks the filter and brings it to the middle of the list. */
    public void pickFilter(FilterItem item) {
        FilterInfoLoader.instance.pick(context, item, null);
        view.mFilterList.post(new app.loader.ActionRunnable(view, item, 1));
    }
}
