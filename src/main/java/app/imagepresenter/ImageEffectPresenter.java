package app.imagepresenter;

import app.presenter.BasePresenter;
import manager.ElementRepository;

import com.camerasideas.instashot.fragment.image.ImageEffectFragment;

/** Presenter of the photo effect screen: which effect group is shown. */
public class ImageEffectPresenter extends BasePresenter<ImageEffectFragment> {
    public int selectedTab;

    public ImageEffectPresenter(ImageEffectFragment view) {
        super(view);
        ElementRepository.instance.load(context, null);
    }

    public void selectTab(int position) {
        selectedTab = position;
    }
}
