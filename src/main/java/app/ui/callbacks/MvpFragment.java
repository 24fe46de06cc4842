package app.ui.callbacks;

import app.presenter.BasePresenter;

import android.content.Context;

import com.camerasideas.instashot.fragment.common.CommonFragment;


/** Base of the app's MVP fragments: creates its presenter with itself as the view. */
public abstract class MvpFragment<V, P extends BasePresenter<V>> extends CommonFragment {
    public P mPresenter;

    protected abstract P onCreatePresenter(V view);

    @SuppressWarnings("unchecked")
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mPresenter = onCreatePresenter((V) this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }
}
