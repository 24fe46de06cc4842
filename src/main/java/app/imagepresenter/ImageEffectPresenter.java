package app.imagepresenter;

import app.nav.FragmentHelper;
import app.presenter.BasePresenter;
import app.ui.callbacks2.RecyclerScrollTask;
import com.camerasideas.instashot.common.EffectManager;
import manager.ElementRepository;

import com.camerasideas.instashot.fragment.image.ImageEffectFragment;

/** Presenter of the photo effect screen: which effect group is shown. */
public class ImageEffectPresenter extends BasePresenter<ImageEffectFragment> {
    public int selectedTab;
    /** The effect picked, or -1. */
    public int selectedEffect = -1;
    public boolean compareMode;
    public final EffectManager effectLoader = EffectManager.getInstance();
    public final int groupType = EffectManager.TYPE_VIDEO;

    public ImageEffectPresenter(ImageEffectFragment view) {
        super(view);
        ElementRepository.instance.load(context, null);
    }

    public void selectTab(int position) {
        selectedTab = position;
    }

    /** Picks the effect at that place of the list, which then scrolls it to the middle. */
    public void selectEffect(int position) {
        selectedEffect = position;
        view.mRecyclerView.post(new RecyclerScrollTask(view, position, 0));
    }

    /** Keeps the picked effect and closes the effect screen. */
    public void apply() {
        FragmentHelper.removeFragment(view.mActivity, ImageEffectFragment.class);
    }

    /** While the compare button is held the photo shows without its effect. */
    public void setCompareMode(boolean compare) {
        compareMode = compare;
    }
}
