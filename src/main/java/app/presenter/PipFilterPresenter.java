package app.presenter;

import android.view.View;

import com.camerasideas.instashot.fragment.image.PipFilterFragment;

import app.filter.model.FilterProperty;
import model.FilterItem;

/** Presenter of the photo picture-in-picture filter screen. */
public class PipFilterPresenter extends PipBasePresenter<PipFilterFragment> {
    public int selectedGroup;
    /** True while the picture shows without its filter, whose property waits in savedFilterProperty. */
    public boolean showingOriginal;
    public FilterProperty savedFilterProperty;

    public PipFilterPresenter(PipFilterFragment view, View preview) {
        super(view, preview);
    }

    public void selectGroup(int group) {
        selectedGroup = group;
    }

    /** Puts the filter on the picture; without a picture nothing changes. */
    public void applyFilter(FilterItem item) {
        if (pipItem != null) {
            pipItem.filterProperty.setId(item.id);
            pipItem.filterProperty.setLookup(item.lookup);
            renderer.requestRender();
        }
    }
}
