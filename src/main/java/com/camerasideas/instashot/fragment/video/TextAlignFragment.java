/*
 * Builds two buttons in code, one for start alignment and one for centre alignment. Each button's
 * clicks are throttled to one per 300 ms and passed to an action consumer together with this
 * fragment and a code. applyAlignment writes the alignment to the selected TextItem and redraws
 * the item view. Then, if a TextInputFragment is on screen, it changes the horizontal gravity of
 * that panel's edit field and keeps its vertical gravity.
 */
package com.camerasideas.instashot.fragment.video;

import android.os.Bundle;
import android.text.Layout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.camerasideas.instashot.R;
import com.camerasideas.instashot.common.ItemManager;

import java.util.concurrent.TimeUnit;

import app.loader.FragmentActionConsumer;
import app.loader.SafeActionConsumer;
import app.loader.TextItem;
import app.nav.FragmentHelper;
import app.rx.android.ViewClickObservable;
import app.ui.callbacks.MvpFragment;
import imageedit.TextAlignPresenter;

/** The text alignment panel: aligns the text being typed, and the text item being edited, to the start or the middle. */
public class TextAlignFragment extends MvpFragment<TextAlignFragment, TextAlignPresenter> {
    /**
     * Created in onCreateView and wired in onViewCreated, so both are null until the view exists.
     */
    public Button mBtnAlignLeft;
    public Button mBtnAlignCenter;

    @Override
    protected TextAlignPresenter onCreatePresenter(TextAlignFragment view) {
        return new TextAlignPresenter(view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout panel = new LinearLayout(inflater.getContext());
        panel.setBackgroundResource(R.color.screen_background);
        mBtnAlignLeft = new Button(inflater.getContext());
        mBtnAlignLeft.setText(R.string.text_align_left);
        mBtnAlignCenter = new Button(inflater.getContext());
        mBtnAlignCenter.setText(R.string.text_align_center);
        panel.addView(mBtnAlignLeft);
        panel.addView(mBtnAlignCenter);
        return panel;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // throttleFirst passes the first click and drops any others within 300 ms, so a double tap
        // acts once. The second consumer argument is the code handed over with this fragment.
        new ViewClickObservable(mBtnAlignLeft).throttleFirst(300, TimeUnit.MILLISECONDS).subscribe(new FragmentActionConsumer(this, 7));
        new ViewClickObservable(mBtnAlignCenter).throttleFirst(300, TimeUnit.MILLISECONDS).subscribe(new SafeActionConsumer(this, 6));
    }

    /** Aligns the text item being edited, and the text panel's text, when the text panel shows. */
    public void applyAlignment(Layout.Alignment alignment) {
        // With no selected text item, the item step is skipped and only the input field is
        // aligned.
        TextItem text = ItemManager.getInstance(mContext).getSelectedText();
        if (text != null) {
            text.alignment = alignment;
            // The item view is redrawn so the new alignment shows at once.
            mActivity.findViewById(R.id.item_view).invalidate();
        }
        TextInputFragment input = (TextInputFragment) FragmentHelper.findFragment(mActivity, TextInputFragment.class);
        // The field is checked as well as the fragment, since it is only assigned once that
        // fragment's view is created. Example: TOP|START with ALIGN_CENTER becomes
        // TOP|CENTER_HORIZONTAL, and any alignment other than ALIGN_CENTER maps to START.
        if (input != null && input.mEditText != null) {
            // Gravity, as text alignment has no effect in an app without right-to-left support.
            input.mEditText.setGravity((input.mEditText.getGravity() & Gravity.VERTICAL_GRAVITY_MASK)
                    | (alignment == Layout.Alignment.ALIGN_CENTER ? Gravity.CENTER_HORIZONTAL : Gravity.START));
        }
    }
}
