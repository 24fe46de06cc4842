package app.imagepresenter;

import androidx.fragment.app.Fragment;

import com.camerasideas.instashot.ImageEditActivity;

import app.actions.UiActionTask;
import app.disklru.DispatchConsumer;
import app.draft.ImageEditor;
import app.nav.FragmentHelper;
import app.presenter.BasePresenter;
import app.rx.android.MainSchedulers;
import app.rx.functions.Action;
import app.rx.functions.Consumer;
import app.rx.operators.FromCallableStream;
import app.rx.schedulers.WorkerSchedulers;
import app.ui.callbacks2.ImageEffectCallback;
import app.ui.callbacks2.RecyclerScrollTask;
import com.camerasideas.instashot.common.EffectManager;
import disposable.Disposable;
import manager.ElementRepository;

import com.camerasideas.instashot.fragment.image.ImageEffectFragment;

/**
 * Presenter of the photo effect screen: which effect group is shown and the effect picked, which
 * goes on the photo. Its setFilterProperty puts a change of the photo's filter property or effect
 * into effect, for this screen and the photo filter screen.
 */
public class ImageEffectPresenter<V> extends BasePresenter<V> {
    public int selectedTab;
    /** The effect picked, or -1. */
    public int selectedEffect = -1;
    public boolean compareMode;
    /** The photo's effect, kept aside while compare is held. */
    public String savedClassName;
    public final EffectManager effectLoader = EffectManager.getInstance();
    public final int groupType = EffectManager.TYPE_VIDEO;
    /** The photo editor, whose photo the screen's changes go on. */
    public final ImageEditor editor;

    public ImageEffectPresenter(V view) {
        super(view);
        editor = ((ImageEditActivity) ((Fragment) view).getActivity()).mPresenter;
    }

    private ImageEffectFragment fragment() {
        return (ImageEffectFragment) view;
    }

    /** Reads the effect catalogue; once it is in, the list shows it. */
    public void load() {
        ElementRepository.instance.load(context, null);
        effectLoader.load(groupType, d -> fragment().showLoading(true, null), items -> {
            fragment().mEffectAdapter.getData().addAll(items);
            fragment().mRecyclerView.post(new UiActionTask(new ImageEffectCallback(fragment()), 6));
        });
    }

    public void selectTab(int position) {
        selectedTab = position;
    }

    /** Picks the effect at that place of the list and puts it on the photo; the list then scrolls it to the middle. */
    public void selectEffect(int position) {
        selectedEffect = position;
        String className = fragment().mEffectAdapter.getItem(position).className;
        setFilterProperty(() -> editor.photo.effectProperty.setClassName(className),
                d -> fragment().showLoading(true, null), () -> fragment().showLoading(false, null));
        fragment().mRecyclerView.post(new RecyclerScrollTask(fragment(), position, 0));
    }

    /** Keeps the picked effect and closes the effect screen. */
    public void apply() {
        FragmentHelper.removeFragment(fragment().mActivity, ImageEffectFragment.class);
    }

    /** While the compare button is held the photo shows without its effect. */
    public void setCompareMode(boolean compare) {
        if (compareMode != compare) {
            if (compare) {
                savedClassName = editor.photo.effectProperty.getClassName();
            }
            editor.photo.effectProperty.setClassName(compare ? null : savedClassName);
            editor.render();
        }
        compareMode = compare;
    }

    /**
     * Makes the change to the photo's filter property or effect off the main thread, then draws
     * the photo again; onSubscribe hears the start and onEnd the end, and a failure is logged.
     */
    public void setFilterProperty(Runnable change, Consumer<Disposable> onSubscribe, Action onEnd) {
        new dl.e_2<>(new FromCallableStream<>(() -> {
            change.run();
            return Boolean.TRUE;
        }).subscribeOn(WorkerSchedulers.BACKGROUND).observeOn(MainSchedulers.mainThread()), onSubscribe)
                .subscribe(done -> editor.render(), new DispatchConsumer(this, 20), onEnd);
    }
}
