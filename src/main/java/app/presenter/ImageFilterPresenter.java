package app.presenter;

import com.camerasideas.instashot.fragment.image.ImageFilterFragment;

import java.util.List;

import app.actions.UiUpdateConsumer;
import app.dispatch.ActionRunnable;
import app.dispatch3.FilterInfoLoader;
import app.filter.model.FilterProperty;
import app.imagepresenter.ImageEffectPresenter;
import app.loader.ImageItem;
import app.ui.callbacks2.FilterConsumer;
import model.FilterItem;

/**
 * Presenter of the photo filter screen: the filters, opened at the one picked last, the group
 * shown and the compare state; a picked filter and its strength go on the photo.
 */
public class ImageFilterPresenter extends ImageEffectPresenter<ImageFilterFragment> {
    /** The photo; its selectedId is the filter picked for it. */
    public final ImageItem currentItem = editor.photo;
    public int selectedGroup;
    /** True while the compare button shows the photo without its filter, which waits in savedFilterProperty. */
    public boolean showOriginal;
    public FilterProperty savedFilterProperty;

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
        if (showOriginal != show) {
            if (show) {
                savedFilterProperty = currentItem.filterProperty;
                currentItem.filterProperty = new FilterProperty();
            } else {
                currentItem.filterProperty = savedFilterProperty;
            }
            editor.render();
        }
        showOriginal = show;
    }

    /** Picks the filter, puts it on the photo and brings it to the middle of the list. */
    public void pickFilter(FilterItem item) {
        currentItem.selectedId = item.id;
        setFilterProperty(() -> {
            currentItem.filterProperty.setId(item.id);
            currentItem.filterProperty.setLookup(item.lookup);
        }, new UiUpdateConsumer(this, 16), () -> view.showProgress(false));
        FilterInfoLoader.instance.pick(context, item, null);
        view.mFilterList.post(new app.loader.ActionRunnable(view, item, 1));
    }

    /** The strength bar: how strongly the photo's filter shows, from 0 to 1. */
    public void setStrength(float alpha) {
        setFilterProperty(() -> currentItem.filterProperty.setAlpha(alpha), new UiUpdateConsumer(this, 16), () -> view.showProgress(false));
    }
}
