package com.camerasideas.instashot.fragment.image;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.camerasideas.instashot.AbstractEditActivity;
import com.camerasideas.instashot.ImageEditActivity;
import com.camerasideas.instashot.R;
import com.camerasideas.instashot.common.ItemManager;
import com.camerasideas.instashot.fragment.common.CommonFragment;
import com.camerasideas.instashot.fragment.video.TextAlignFragment;

import cn.dreamtobe.kpswitch.util.KeyboardUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.actions.DispatchRunnable;
import app.events.FontSelectEvent;
import app.storedata.StoreManager;
import app.callback.TextCallback;
import app.loader.TextItem;
import app.loader.UiActionRunnable;
import app.ui.TextPagesAdapter;
import app.ui.UriUtils;
import app.actions.UiActionTask;
import app.ui.dispatch.CallbackDispatcher;

/**
 * The photo text editor: the text typed is the canvas's text item; the keyboard opens with it;
 * while it shows, the style panel steps aside, and the cursor goes back where it was.
 */
public class ImageTextFragment extends CommonFragment {
    public EditText inputView;
    /** The panel that takes the keyboard's place: its pages of fonts, colours and alignment. */
    public View mPanelRoot;
    public ViewPager mViewPager;
    public View mKeyboardBtn;
    public View mFontBtn;
    public View mColorBtn;
    public View mTextAlignBtn;
    public boolean keyboardShown;
    /** Set while the text itself is being replaced, when the cursor is left where the new text puts it. */
    public boolean skipRestore;
    public int lastSelection;
    /** The text item typed into: the one being edited when the editor opened, else one made with the first letter. */
    public TextItem mTextItem;
    /** Shows the cursor once the keyboard has settled. */
    public final Runnable delayedTask = () -> inputView.setCursorVisible(true);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_text, container, false);
        inputView = view.findViewById(R.id.text_input);
        mPanelRoot = view.findViewById(R.id.text_style_panel);
        mViewPager = view.findViewById(R.id.text_view_pager);
        mKeyboardBtn = view.findViewById(R.id.btn_text_keyboard);
        mFontBtn = view.findViewById(R.id.btn_text_font);
        mColorBtn = view.findViewById(R.id.btn_text_color);
        mTextAlignBtn = view.findViewById(R.id.btn_text_align);
        mViewPager.setAdapter(new TextPagesAdapter(getResources().getStringArray(R.array.text_pages)));
        mKeyboardBtn.setOnClickListener(v -> KeyboardUtil.showKeyboard(inputView));
        mColorBtn.setOnClickListener(v -> mViewPager.setCurrentItem(0));
        // The alignment page shows once the keyboard has gone down, with the alignment panel.
        mTextAlignBtn.setOnClickListener(v -> {
            v.post(new DispatchRunnable(this, 8));
            ((ImageEditActivity) mActivity).showTool(TextAlignFragment.class);
        });
        // The font page shows once the keyboard has gone down.
        mFontBtn.setOnClickListener(v -> v.post(new UiActionTask(this, 8)));
        KeyboardUtil.attach(mActivity, new CallbackDispatcher(this, 0));
        // The editor's canvas text is typed here; the keyboard opens on it once it is laid out.
        ((AbstractEditActivity) mActivity).mEditTextView = inputView;
        inputView.post(new UiActionRunnable(mActivity, 3));
        mTextItem = ItemManager.getInstance(mContext).getSelectedText();
        inputView.setText(mTextItem != null ? mTextItem.text : null);
        inputView.addTextChangedListener((TextCallback) this::showText);
        EventBus.getDefault().register(this);
        return view;
    }

    /** A font was taken in the store: the typed text is drawn in it. */
    @Subscribe
    public void onEvent(FontSelectEvent event) {
        inputView.setTypeface(Typeface.create(StoreManager.getInstance(mContext).selectedFont, Typeface.NORMAL));
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        KeyboardUtil.attach(mActivity, null);
        super.onDestroyView();
    }

    /** Puts the text on the canvas; the first letter makes the text item, across the canvas's middle, and selects it. */
    public void showText(String text) {
        AbstractEditActivity editor = (AbstractEditActivity) mActivity;
        if (mTextItem == null) {
            mTextItem = new TextItem();
            mTextItem.width = mTextItem.contentWidth = editor.mItemView.getWidth();
            mTextItem.height = editor.mItemView.getHeight();
            mTextItem.textSize = UriUtils.dpToPx(mContext, 32);
            mTextItem.contentHeight = Math.round(mTextItem.textSize);
            mTextItem.top = (mTextItem.height - mTextItem.textSize) / 2;
            editor.graphicsManager.addItem(mTextItem);
            editor.graphicsManager.selectedItem = mTextItem;
        }
        mTextItem.text = text;
        editor.mItemView.invalidate();
    }

    public void onKeyboardShown() {
        mPanelRoot.setVisibility(View.GONE);
    }

    public void restoreSelection(int selection) {
        inputView.setSelection(Math.min(selection, inputView.length()));
    }

    @Override
    public void onPause() {
        super.onPause();
        lastSelection = inputView.getSelectionStart();
    }
}
