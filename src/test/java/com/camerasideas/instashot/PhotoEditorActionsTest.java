/*
 * Drives the photo editor and the feedback screen under Robolectric by clicking real views, then
 * reading the fragments, views and item lists those clicks change. Each editor test opens a fresh
 * editor through openEditor and reaches a tool through openTool. Clicks whose effect is posted to
 * the main looper, such as fragment commits, are followed by idle before FragmentHelper looks the
 * result up. Work done off the main thread is waited on with Waits.until polling instead; this
 * covers storing the sticker tip flag and filling the media grid.
 */
package com.camerasideas.instashot;

import static com.camerasideas.instashot.ImageEditToolsTest.openEditor;
import static com.camerasideas.instashot.ImageEditToolsTest.openTool;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.android.providers.media.MediaProvider;
import com.camerasideas.appwall.fragment.ImageSelectionFragment;
import com.camerasideas.appwall.fragment.MediaPickerTest;
import com.camerasideas.instashot.common.ItemManager;
import com.camerasideas.instashot.fragment.AnimationStickerPanel;
import com.camerasideas.instashot.fragment.ImageStickerPanel;
import com.camerasideas.instashot.fragment.SendFeedbackFragment;
import com.camerasideas.instashot.fragment.StickerFragment;
import com.camerasideas.instashot.fragment.SubscribeProFragment;
import com.camerasideas.instashot.fragment.common.ColorBoardFragment;
import com.camerasideas.instashot.fragment.common.DraftSelectionFragment;
import com.camerasideas.instashot.fragment.image.ImageBackgroundFragment;
import com.camerasideas.instashot.fragment.image.ImageCollageFragment;
import com.camerasideas.instashot.fragment.image.ImageOutlineFragment;
import com.camerasideas.instashot.fragment.image.ImageTextFragment;
import com.camerasideas.instashot.fragment.image.ImageTextShadowFragment;
import com.camerasideas.instashot.fragment.image.PipMaskFragment;
import com.camerasideas.instashot.store.fragment.StickerManagerFragment;
import com.camerasideas.instashot.store.fragment.StoreStickerDetailFragment;
import com.camerasideas.instashot.store.fragment.StoreStickerFragment;
import com.camerasideas.instashot.widget.ColorPicker;

import java.time.Duration;

import org.junit.Test;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import app.loader.BaseItem;
import app.loader.PipItem;
import app.nav.FragmentHelper;
import app.task2.ResourceHelper;
import cn.dreamtobe.kpswitch.util.KeyboardUtil;

/** The photo editor's collage, background, sticker and outline screens, and the feedback screen. */
@RunWith(RobolectricTestRunner.class)
public class PhotoEditorActionsTest {
    /**
     * JUnit runs this after every test, whether it passed or failed.
     */
    @After
    public void leaveTheStore() {
        Waits.leaveTheStore();
    }


    /**
     * Runs every task already due on the paused main looper. Clicks that commit fragments or post
     * updates show no effect until this runs, so a lookup straight after such a click would still
     * see the old state. It does not move the clock forward, which is why the store test uses
     * idleFor to let a timed animation finish.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void collageStartOverHidesTheItemSaveAndMaskLayoutsAndBeginsAgain() {
        ImageEditActivity activity = openEditor();
        idle();
        ImageCollageFragment collage = (ImageCollageFragment) FragmentHelper.findFragment(activity, ImageCollageFragment.class);
        // Picks the third layout and sets a path, an item, the edit state and the mask, so each
        // later assertion checks a value that start over really changed rather than one already at
        // its default.
        collage.mLayoutList.getChildAt(2).performClick();
        collage.mSelectedPaths.add("/photos/a.png");
        activity.graphicsManager.addItem(new BaseItem());
        activity.updateEditState(true);
        activity.mFullMaskLayout.setVisibility(View.VISIBLE);
        // No idle follows this click, so the reset must happen inside the click handler itself. It
        // puts the layout back to 0, clears the paths, selects the first layout, leaves no items
        // and hides all three views.
        activity.findViewById(R.id.btn_start_over).performClick();
        assertEquals(0, collage.mSelectedLayout);
        assertTrue(collage.mSelectedPaths.isEmpty());
        assertTrue(collage.mLayoutList.getChildAt(0).isSelected());
        assertEquals(0, ItemManager.getInstance(activity).items.size());
        for (View layout : new View[]{activity.mItemView, activity.mExitSaveLayout, activity.mFullMaskLayout}) {
            assertEquals(View.GONE, layout.getVisibility());
        }
    }

    @Test
    public void textAlignmentTabShowsItsPageOnceTheKeyboardIsDown() {
        ImageTextFragment text = openTool(openEditor(), ImageTextFragment.class);
        // Font starts selected so the assertion below proves that choosing alignment clears the
        // other tab buttons.
        text.mFontBtn.setSelected(true);
        text.mTextAlignBtn.performClick();
        idle();
        assertEquals(2, text.mViewPager.getCurrentItem());
        assertTrue(text.mTextAlignBtn.isSelected());
        assertFalse(text.mFontBtn.isSelected() || text.mKeyboardBtn.isSelected() || text.mColorBtn.isSelected());
        // Alignment is page 2 and leaves the panel root hidden, whereas the font tab in the next
        // test shows page 1 with the panel visible.
        assertEquals(View.GONE, text.mPanelRoot.getVisibility());
    }

    @Test
    public void textFontTabShowsItsPageInThePanel() {
        ImageTextFragment text = openTool(openEditor(), ImageTextFragment.class);
        // Alignment starts selected for the same reason the previous test preselects font: the
        // click must clear it.
        text.mTextAlignBtn.setSelected(true);
        text.mFontBtn.performClick();
        idle();
        assertEquals(1, text.mViewPager.getCurrentItem());
        assertTrue(text.mFontBtn.isSelected());
        assertFalse(text.mTextAlignBtn.isSelected() || text.mKeyboardBtn.isSelected() || text.mColorBtn.isSelected());
        assertEquals(View.VISIBLE, text.mPanelRoot.getVisibility());
    }

    @Test
    public void startOverDoesNothingWithoutTheCollage() {
        ImageEditActivity activity = openEditor();
        idle();
        // Once the collage fragment is removed and idle commits the removal, start over has
        // nothing to reset, so the item view keeps its visible state.
        FragmentHelper.removeFragment(activity, ImageCollageFragment.class);
        idle();
        activity.findViewById(R.id.btn_start_over).performClick();
        assertEquals(View.VISIBLE, activity.mItemView.getVisibility());
    }

    @Test
    public void pickedBackgroundColourFillsAroundThePhoto() {
        ImageEditActivity activity = openEditor();
        ImageBackgroundFragment background = openTool(activity, ImageBackgroundFragment.class);
        ColorPicker picker = background.getView().findViewById(R.id.color_picker);
        // Clicks the third swatch and reads its colour from picker_colors at the same index 2, so
        // the test does not depend on the colour's value.
        picker.getChildAt(2).performClick();
        int red = activity.getResources().getIntArray(R.array.picker_colors)[2];
        // Both stored colours equal the picked one, and the photo's background is a
        // GradientDrawable whose first stop matches, so one colour fills around the photo.
        assertEquals(red, background.mPresenter.colors[0]);
        assertEquals(red, background.mPresenter.colors[1]);
        GradientDrawable fill = (GradientDrawable) activity.mImageView.getBackground();
        assertEquals(red, fill.getColors()[0]);
    }

    @Test
    public void stickerTipOpensThePanelOnceAndPanelsAndStoreCloseAgain() throws Exception {
        ImageEditActivity activity = openEditor();
        StickerFragment stickers = openTool(activity, StickerFragment.class);
        PopupWindow tip = stickers.mTipPopup.popupWindow;
        // The tip shows as soon as the sticker tool opens; tapping it both hides it and opens the
        // image sticker panel.
        assertTrue(tip.isShowing());
        tip.getContentView().performClick();
        idle();
        assertFalse(tip.isShowing());
        ImageStickerPanel panel = (ImageStickerPanel) FragmentHelper.findFragment(activity, ImageStickerPanel.class);
        assertNotNull(panel);
        // The dismissed tip is remembered off the main thread.
        Waits.until(() -> !ResourceHelper.getBoolean(activity, StickerFragment.KEY_SHOW_TIP, true));
        panel.getView().findViewById(R.id.btn_close).performClick();
        idle();
        assertNull(FragmentHelper.findFragment(activity, ImageStickerPanel.class));

        // The animated panel opens from its own button and closes like the image panel, so each
        // close is shown to remove its own fragment.
        stickers.getView().findViewById(R.id.btn_animation_sticker).performClick();
        idle();
        AnimationStickerPanel animated = (AnimationStickerPanel) FragmentHelper.findFragment(activity, AnimationStickerPanel.class);
        animated.getView().findViewById(R.id.btn_close).performClick();
        idle();
        assertNull(FragmentHelper.findFragment(activity, AnimationStickerPanel.class));
    }

    @Test
    public void stickerStoreDetailBouncesBackWhenFoldedAndTheManagerLeavesEditModeFirst() throws Exception {
        ImageEditActivity activity = openEditor();
        StickerFragment stickers = openTool(activity, StickerFragment.class);
        // While the stickers load, the store stays shut.
        stickers.progressView.setVisibility(View.VISIBLE);
        stickers.getView().findViewById(R.id.btn_sticker_store).performClick();
        idle();
        assertNull(FragmentHelper.findFragment(activity, StoreStickerFragment.class));
        stickers.progressView.setVisibility(View.GONE);
        stickers.getView().findViewById(R.id.btn_sticker_store).performClick();
        idle();
        StoreStickerFragment store = (StoreStickerFragment) FragmentHelper.findFragment(activity, StoreStickerFragment.class);
        // The pack detail opens from the store. Tapping its header and then its content starts the
        // fold, which moves the content up so its translation goes negative.
        store.getView().findViewById(R.id.btn_pack_detail).performClick();
        idle();
        StoreStickerDetailFragment detail = (StoreStickerDetailFragment) FragmentHelper.findFragment(activity, StoreStickerDetailFragment.class);
        detail.getView().findViewById(R.id.detail_header).performClick();
        detail.mContentView.performClick();
        // The message joins the collapsed flag and the translation so a failure shows both.
        assertTrue("" + detail.mIsCollapsed + detail.mContentView.getTranslationY(), detail.mContentView.getTranslationY() < 0);
        // idleFor advances the looper clock three seconds and runs what falls due, letting the
        // bounce finish with the content within one pixel of 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(0f, detail.mContentView.getTranslationY(), 1f);
        // Its pro button opens the pro page.
        detail.getView().findViewById(R.id.btn_pro).performClick();
        idle();
        assertNotNull(FragmentHelper.findFragment(activity, SubscribeProFragment.class));

        store.getView().findViewById(R.id.btn_sticker_manager).performClick();
        idle();
        StickerManagerFragment manager = (StickerManagerFragment) FragmentHelper.findFragment(activity, StickerManagerFragment.class);
        // Edit mode is turned on and back is tapped straight away, so this first back only leaves
        // edit mode and the manager fragment stays.
        manager.getView().findViewById(R.id.btn_edit).performClick();
        manager.getView().findViewById(R.id.btn_back).performClick();
        idle();
        assertFalse(manager.mEditMode);
        assertNotNull(FragmentHelper.findFragment(activity, StickerManagerFragment.class));
        // Taps of the back button within a second count once.
        Thread.sleep(1100);
        // The sleep is real time, 1100 ms, past the one-second window, so this tap counts and
        // closes the manager.
        manager.getView().findViewById(R.id.btn_back).performClick();
        idle();
        assertNull(FragmentHelper.findFragment(activity, StickerManagerFragment.class));
    }

    @Test
    public void outlineColourOpensTheColourBoard() {
        ImageEditActivity activity = openEditor();
        ImageOutlineFragment outline = openTool(activity, ImageOutlineFragment.class);
        // The outline colour button puts a ColorBoardFragment in the full-screen container, found
        // here by container id rather than by tag.
        outline.getView().findViewById(R.id.btn_outline_color).performClick();
        idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.full_screen_fragment_container) instanceof ColorBoardFragment);
    }

    @Test
    public void textShadowColourOpensTheColourBoardAndPipMaskApplyMasksAPickedPictureAndCloses() throws Exception {
        ImageEditActivity activity = openEditor();
        // The shadow tool's colour board button opens the same full-screen ColorBoardFragment as
        // the outline tool.
        openTool(activity, ImageTextShadowFragment.class).getView().findViewById(R.id.btn_color_board).performClick();
        idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.full_screen_fragment_container) instanceof ColorBoardFragment);
        // A photo picked in the picker that Add PiP opens becomes the canvas's selected picture.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        // Registers one photo in the media provider installed just above, so the picker has a
        // single entry. The grid fills asynchronously, which is why the test waits for a first
        // child.
        MediaPickerTest.put("DCIM/Camera/pip.png", 0, 0, 8, 8);
        ViewGroup grid = openTool(activity, ImageSelectionFragment.class).getView().findViewById(R.id.recycler_view);
        Waits.until(() -> grid.getChildCount() > 0);
        // Tapping the only cell adds the picture to the canvas as a PipItem, makes it the selected
        // item and closes the picker; the combined assertion checks all three.
        grid.getChildAt(0).performClick();
        idle();
        PipItem picture = (PipItem) activity.graphicsManager.selectedItem;
        assertTrue(picture.imagePath.endsWith("pip.png") && FragmentHelper.findFragment(activity, ImageSelectionFragment.class) == null);
        View mask = openTool(activity, PipMaskFragment.class).getView();
        ((ViewGroup) mask.findViewById(R.id.mask_shape_list)).getChildAt(1).performClick();
        // With the second mask shape chosen, apply gives the picture mask type 1 and closes the
        // mask tool.
        mask.findViewById(R.id.btn_apply).performClick();
        idle();
        assertEquals(1, picture.maskType);
        assertNull(FragmentHelper.findFragment(activity, PipMaskFragment.class));
    }

    @Test
    public void feedbackPanelFollowsTheKeyboardAndItsDraftButtonOpensTheDrafts() {
        // Reaches feedback the way a user does. It goes home, captures the settings intent from
        // the home activity and rebuilds it, then taps the rate dialog's neutral button.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.btn_home_setting).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        settings.findViewById(R.id.setting_rate).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
        SendFeedbackFragment feedback = (SendFeedbackFragment) FragmentHelper.findFragment(settings, SendFeedbackFragment.class);
        // The panel root stays hidden until the keyboard shows. Showing the keyboard on the
        // feedback field sets keyboardShowing and reveals the panel, and hiding it hides the panel
        // again.
        assertEquals(View.GONE, feedback.mPanelRoot.getVisibility());
        KeyboardUtil.showKeyboard(feedback.mFeedbackEdittext);
        assertTrue(feedback.keyboardShowing);
        assertEquals(View.VISIBLE, feedback.mPanelRoot.getVisibility());
        // The draft button opens DraftSelectionFragment in the settings activity's full-screen
        // container while the keyboard is still up.
        feedback.getView().findViewById(R.id.btn_feedback_draft).performClick();
        idle();
        assertTrue(settings.getSupportFragmentManager().findFragmentById(R.id.full_screen_fragment_container) instanceof DraftSelectionFragment);
        KeyboardUtil.hideKeyboard(feedback.mFeedbackEdittext);
        assertEquals(View.GONE, feedback.mPanelRoot.getVisibility());
    }
}
