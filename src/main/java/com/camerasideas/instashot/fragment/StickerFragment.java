/*
 * Shows the sticker screen. Its two buttons each push a sticker panel onto the full-screen
 * container and the back stack. Clicks on its store button go, unthrottled, to a DispatchConsumer
 * built with the code 5. While the stored ShowStickerTip flag is true or unset, a tip popup is
 * anchored to the image panel button, and tapping the tip opens that panel.
 */
package com.camerasideas.instashot.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.camerasideas.instashot.R;
import com.camerasideas.instashot.common.PopupController;
import com.camerasideas.instashot.fragment.common.CommonFragment;

import app.actions.ActionDispatcher;
import app.disklru.DispatchConsumer;
import app.rx.android.ViewClickObservable;
import app.task2.ResourceHelper;

/** The photo editor's sticker screen: its sticker panels, with a tip on the first visit. */
public class StickerFragment extends CommonFragment {
    /**
     * A missing value reads as true, so the tip keeps showing until false is stored under this
     * key.
     */
    public static final String KEY_SHOW_TIP = "ShowStickerTip";
    public PopupController mTipPopup;
    /** Shows while the panel's stickers load; the store stays shut meanwhile. */
    public View progressView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sticker, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        progressView = view.findViewById(R.id.progress_bar);
        View imagePanelButton = view.findViewById(R.id.btn_image_sticker);
        imagePanelButton.setOnClickListener(v -> showPanel(ImageStickerPanel.class));
        view.findViewById(R.id.btn_animation_sticker).setOnClickListener(v -> showPanel(AnimationStickerPanel.class));
        // There is no throttle here, unlike the panels' close buttons, so every click reaches the
        // consumer.
        new ViewClickObservable(view.findViewById(R.id.btn_sticker_store)).subscribe(new DispatchConsumer(this, 5));
        if (ResourceHelper.getBoolean(mContext, KEY_SHOW_TIP, true)) {
            mTipPopup = new PopupController(imagePanelButton, R.string.sticker_tip, new ActionDispatcher(this, 0));
            mTipPopup.clickCallback = () -> showPanel(ImageStickerPanel.class);
            // The popup is posted so it is shown only after the view is attached and the anchor
            // button has been laid out.
            view.post(() -> mTipPopup.show(imagePanelButton));
        }
    }

    /**
     * The panel is added rather than replaced, so this screen stays beneath it. The class name
     * serves as the tag and the back stack entry, so Back pops the panel. Every call adds a new
     * instance, even when that panel is already showing. commitAllowingStateLoss lets the
     * transaction run after state is saved, at the risk of it being lost on restore.
     */
    public void showPanel(Class<? extends Fragment> panel) {
        String name = panel.getName();
        mActivity.getSupportFragmentManager().beginTransaction()
                .add(R.id.full_screen_fragment_container, Fragment.instantiate(mContext, name), name)
                .addToBackStack(name)
                .commitAllowingStateLoss();
    }
}
