/*
 * Handles three filter results through one consumer, with the kind code choosing the branch. Kind
 * 0 passes a Boolean "show original" flag to the image filter presenter. Kind 1 applies the video
 * filter at an Integer adapter index. Any other kind takes a freshly loaded filter list, finds the
 * item matching the presenter's selected id, and hands the list and that index to the view.
 */
package app.ui.callbacks2;

import app.ui.callbacks.MvpFragment;

import app.presenter.BasePresenter;


import model.FilterItem;

import com.camerasideas.instashot.fragment.image.ImageFilterFragment;
import com.camerasideas.instashot.fragment.video.VideoFilterFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;


import app.presenter.ImageFilterPresenter;


import app.util.ResultConsumer;

import app.view.common.IFilterListView;

public final class FilterConsumer implements ResultConsumer {
    public final int kind;
    public final Object target;

    public FilterConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object o) {
        switch (this.kind) {
            case 0: {
                ImageFilterFragment fragment = (ImageFilterFragment) this.target;
                Boolean show = (Boolean) o;
                ((ImageFilterPresenter) ((MvpFragment) fragment).mPresenter).setShowOriginal(show);
                return;
            }
            case 1: {
                VideoFilterFragment fragment = (VideoFilterFragment) this.target;
                Integer position = (Integer) o;
                // The Integer is used directly as an index into the adapter data, so it must be in
                // range or the get throws.
                fragment.applyFilter((FilterItem) ((BaseQuickAdapter) fragment.filterAdapter).getData().get(position));
                return;
            }
            default: {
                ImageFilterPresenter editor = (ImageFilterPresenter) this.target;
                List list = (List) o;
                int selectedId = editor.currentItem.selectedId;
                IFilterListView view = (IFilterListView) ((BasePresenter) editor).view;
                // Falls back to index 0 when the list is empty or no entry has the selected id;
                // null entries are skipped.
                int index = 0;
                for (int i = 0; i < list.size(); i++) {
                    FilterItem entry = (FilterItem) list.get(i);
                    // For example, ids [3, 7, 9] with selected id 7 stop the loop at index 1,
                    // which is passed to the view.
                    if (entry != null && entry.id == selectedId) {
                        index = i;
                        break;
                    }
                }
                view.setFilterList(list, index);
                return;
            }
        }
    }
}
