/*
 * Shows a materials screen whose title names the kind of list shown, starting with stickers. The
 * sticker button and the sound button both feed the same kind of consumer, a UiActionConsumer
 * built with the code 4. showMaterials records the chosen kind in mShowingSounds and sets the
 * title to match.
 */
package com.camerasideas.instashot.fragment.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.camerasideas.instashot.R;

import java.util.concurrent.TimeUnit;

import app.actions.UiActionConsumer;
import app.rx.android.ViewClickObservable;

/** The materials screen, filtered to stickers or sounds by its two buttons. */
public class MaterialShowFragment extends CommonFragment {
    public View mLoadingView;
    public TextView mListTitle;
    public boolean mShowingSounds;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_material_show, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mLoadingView = view.findViewById(R.id.progress_bar);
        mListTitle = view.findViewById(R.id.material_title);
        // Each button gets its own throttle, so the one-click-per-second limit applies per button,
        // not across both.
        for (int id : new int[]{R.id.btn_sticker, R.id.btn_sound}) {
            new ViewClickObservable(view.findViewById(id)).throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(new UiActionConsumer(this, 4));
        }
        showMaterials(false);
    }

    /**
     * Only the flag and the title change here; the list contents are not touched by this method.
     */
    public void showMaterials(boolean sounds) {
        mShowingSounds = sounds;
        mListTitle.setText(sounds ? R.string.material_sounds : R.string.material_stickers);
    }
}
