/*
 * Fills the panel with one ImageView per name in the image_stickers array, each showing the
 * drawable resource of the same name. Tapping an image passes that name to an ItemLoadPresenter
 * made over the host activity, which must be an ItemEditView. The close button feeds a
 * UiUpdateConsumer built with the code 3, throttled to one click per second.
 */
package com.camerasideas.instashot.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.camerasideas.instashot.R;
import com.camerasideas.instashot.fragment.common.CommonFragment;

import java.util.concurrent.TimeUnit;

import app.actions.UiUpdateConsumer;
import app.imagepresenter.ItemLoadPresenter;
import app.imageview.ItemEditView;
import app.nav.FragmentHelper;
import app.rx.android.ViewClickObservable;

/** The sticker panel of the photo editor: a tapped sticker is added to the photo. */
public class ImageStickerPanel extends CommonFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sticker_panel, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // throttleFirst keeps a burst of taps on the close button down to one event per second.
        new ViewClickObservable(view.findViewById(R.id.btn_close)).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new UiUpdateConsumer(this, 3));
        ViewGroup list = view.findViewById(R.id.image_sticker_list);
        ItemLoadPresenter itemLoader = new ItemLoadPresenter((ItemEditView) mActivity);
        for (String name : getResources().getStringArray(R.array.image_stickers)) {
            ImageView sticker = new ImageView(mContext);
            // getIdentifier returns 0 when no drawable has that name, and the image then shows
            // nothing.
            sticker.setImageResource(getResources().getIdentifier(name, "drawable", mContext.getPackageName()));
            // The sticker's name, not its drawable id, is what the loader receives.
            sticker.setOnClickListener(v -> itemLoader.load(name));
            list.addView(sticker);
        }
    }

    /** Whether the panel is still setting up its stickers. */
    public boolean isBusy() {
        // This is also true after onDestroyView, because getView is null again by then.
        return getView() == null;
    }

    /** The close button: the panel goes. */
    public void handleClick() {
        FragmentHelper.removeFragment(mActivity, ImageStickerPanel.class);
    }
}
