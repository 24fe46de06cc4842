/*
 * Lists the fonts the store offers as buttons built in code above a final licence button,
 * refreshed from the shared LocalMaterialStore. The view is filled once from the store's current
 * result and then each time the store's single listener fires; onDestroyView swaps that listener
 * for a no-op so a later update does not rebuild the destroyed view. Each row records its font in
 * the presenter before handing the click on.
 */
package com.camerasideas.instashot.store.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.camerasideas.instashot.R;
import com.camerasideas.instashot.store.bean.StoreInfo;

import org.greenrobot.eventbus.EventBus;

import app.fonts.FontCopyrightFragment;
import app.rx.android.ViewClickObservable;
import app.store.StoreItem;
import app.store.presenter.StoreFontListPresenter;
import app.tasks.LocalMaterialStore;
import app.ui.callbacks.MvpFragment;
import app.ui.callbacks2.ViewActionCallback;
import app.util.BundleBuilder;

/** The fonts the store offers: a tap takes the font and opens the kept fonts; the licence button shows its copyright. */
public class StoreFontListFragment extends MvpFragment<StoreFontListFragment, StoreFontListPresenter> {
    /**
     * The process-wide default bus.
     */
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
        // A clickable root takes touches on its empty area, so they don't reach views beneath it
        // in the container.
        view.setClickable(true);
        Button license = new Button(inflater.getContext());
        license.setId(R.id.btn_font_license);
        license.setText(R.string.font_license);
        license.setOnClickListener(v -> {
            String name = FontCopyrightFragment.class.getName();
            getParentFragmentManager().beginTransaction().add(R.id.full_screen_fragment_container, Fragment.instantiate(mContext, name,
                    BundleBuilder.create().putString("Key.License.Url", getString(R.string.font_license_url)).bundle), name)
                    .addToBackStack(name).commitAllowingStateLoss();
        });
        // The licence button is the only child so far, and showFonts keeps it as the last child.
        view.addView(license);
        LocalMaterialStore store = LocalMaterialStore.getInstance(mContext);
        showFonts(view, store.getResult());
        // The store holds one listener, so this screen hears updates only while no other screen
        // has replaced it; the sticker store sets the same field.
        store.listener = info -> showFonts(view, info);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LocalMaterialStore.getInstance(mContext).listener = info -> {
        };
    }

    /** One row for each font that the store offers, above the licence button. */
    private void showFonts(LinearLayout view, StoreInfo info) {
        // Removes every child but the last, the licence button: with three font rows and the
        // button, removeViews(0, 3) leaves only the button.
        view.removeViews(0, view.getChildCount() - 1);
        ItemHolder holder = new ItemHolder(this);
        for (StoreItem font : info.mFonts) {
            Button button = new Button(view.getContext());
            button.setText(font.name);
            ViewActionCallback take = new ViewActionCallback(holder, 11);
            new ViewClickObservable(button).subscribe(v -> {
                // The presenter's choice is set before the shared callback runs, so that callback
                // sees the tapped font.
                mPresenter.selectedFont = font.id;
                take.accept(v);
            });
            // Inserting at childCount − 1 puts each row just before the licence button, so rows
            // keep the store's order: the first lands at 0, the second at 1.
            view.addView(button, view.getChildCount() - 1);
        }
    }
}
