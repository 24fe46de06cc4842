package com.camerasideas.instashot.store.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.camerasideas.instashot.R;

import org.greenrobot.eventbus.EventBus;

import app.fonts.FontCopyrightFragment;
import app.rx.android.ViewClickObservable;
import app.store.presenter.StoreFontListPresenter;
import app.ui.callbacks.MvpFragment;
import app.ui.callbacks2.ViewActionCallback;
import app.util.BundleBuilder;

/** The store's fonts: a tap takes the font and opens the kept fonts; the licence button shows its copyright. */
public class StoreFontListFragment extends MvpFragment<StoreFontListFragment, StoreFontListPresenter> {
    public final EventBus mEventBus = EventBus.getDefault();

    /** A font row: what its click handler holds of the screen. */
    public static final class ItemHolder {
        public final StoreFontListFragment fragment;

        ItemHolder(StoreFontListFragment fragment) {
            this.fragment = fragment;
        }
    }

    @Override
    protected StoreFontListPresenter onCreatePresenter(StoreFontListFragment view) {
        return new StoreFontListPresenter(view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout view = new LinearLayout(inflater.getContext());
        view.setOrientation(LinearLayout.VERTICAL);
        view.setBackgroundResource(R.color.screen_background);
        view.setClickable(true);
        ItemHolder holder = new ItemHolder(this);
        for (String font : getResources().getStringArray(R.array.store_fonts)) {
            Button button = new Button(inflater.getContext());
            button.setText(font);
            ViewActionCallback take = new ViewActionCallback(holder, 11);
            new ViewClickObservable(button).subscribe(v -> {
                mPresenter.selectedFont = font;
                take.accept(v);
            });
            view.addView(button);
        }
        Button license = new Button(inflater.getContext());
        license.setId(R.id.btn_font_license);
        license.setText(R.string.font_license);
        license.setOnClickListener(v -> {
            String name = FontCopyrightFragment.class.getName();
            getParentFragmentManager().beginTransaction().add(R.id.full_screen_fragment_container, Fragment.instantiate(mContext, name,
                    BundleBuilder.create().putString("Key.License.Url", getString(R.string.font_license_url)).bundle), name)
                    .addToBackStack(name).commitAllowingStateLoss();
        });
        view.addView(license);
        return view;
    }
}
