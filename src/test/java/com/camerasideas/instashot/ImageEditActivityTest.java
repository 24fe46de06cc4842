/*
 * Robolectric tests of ImageEditActivity's tool screens. The editor is reached either by tapping
 * the home screen's collage button and replaying the intent it started, or by starting it directly
 * on a PNG written to the cache dir. Both helpers reset the shared ItemManager first, so items
 * from an earlier editor do not show up. Tools are opened by button id or by the class name tag on
 * their toolbar button, and are found again under that same tag. idle drains the main looper,
 * while await polls for work done off the main thread. save takes the saved file's path from the
 * toast, and the pixel tests use native graphics so saved colours are real.
 */
package com.camerasideas.instashot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.text.Layout;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.camerasideas.instashot.common.ItemManager;
import com.camerasideas.instashot.fragment.StickerFragment;
import com.camerasideas.instashot.fragment.common.ColorBoardFragment;
import com.camerasideas.instashot.fragment.image.ImageBackgroundFragment;
import com.camerasideas.instashot.fragment.image.ImageEffectFragment;
import com.camerasideas.instashot.fragment.image.ImageFilterFragment;
import com.camerasideas.instashot.fragment.image.ImageOutlineFragment;
import com.camerasideas.instashot.fragment.image.ImageTextBorderFragment;
import com.camerasideas.instashot.fragment.image.ImageTextColorFragment;
import com.camerasideas.instashot.fragment.image.ImageTextFragment;
import com.camerasideas.instashot.fragment.image.ImageTextShadowFragment;
import com.camerasideas.instashot.fragment.video.TextAlignFragment;

import app.listeners.TextLabelFragment;
import app.loader.BoundedItem;
import app.loader.TextItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import app.task2.ResourceHelper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/** The photo editor's tool screens, opened from the home screen's collage entry. */
@RunWith(RobolectricTestRunner.class)
public class ImageEditActivityTest {

    private ImageEditActivity openEditor() {
        ItemManager.getInstance(null).reset();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MainActivity.PERMISSIONS);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The collage button starts the editor with an intent, which is replayed into a built
        // activity so it gets the same extras.
        home.findViewById(R.id.btn_home_collage).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        ImageEditActivity editor = Robolectric.buildActivity(ImageEditActivity.class, intent).setup().get();
        idle();
        return editor;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets background work finish and its results reach the main thread. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // Polls at most 1000 times, sleeping 10 ms and draining the looper each time, so about ten
        // seconds. It returns without failing when time runs out and leaves the report to the
        // caller's assertion.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
    }

    /** The editor opened on a photo, as the photo picker opens it. */
    private static ImageEditActivity openPhoto(File photo) {
        ItemManager.getInstance(null).reset();
        // Passes the photo as the intent's data URI, the way the photo picker does.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageEditActivity.class).setData(Uri.fromFile(photo));
        return Robolectric.buildActivity(ImageEditActivity.class, intent).setup().get();
    }

    private static File writePng(int width, int height) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        // A new TYPE_INT_RGB BufferedImage is all zeros, so every photo written here is black.
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T openTool(ImageEditActivity editor, int buttonId, Class<T> cls) {
        editor.findViewById(buttonId).performClick();
        idle();
        // Screens are added under their class name as tag, which is how the opened screen is
        // found.
        return (T) editor.getSupportFragmentManager().findFragmentByTag(cls.getName());
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T openTaggedTool(ImageEditActivity editor, Class<T> cls) {
        ((ViewGroup) editor.findViewById(R.id.image_tool_bar)).findViewWithTag(cls.getName()).performClick();
        idle();
        return (T) editor.getSupportFragmentManager().findFragmentByTag(cls.getName());
    }

    @Test
    public void effectTabsSelectTheirGroup() {
        ImageEffectFragment effect = openTool(openEditor(), R.id.btn_effect, ImageEffectFragment.class);
        assertEquals(0, effect.mTabLayout.getSelectedTabPosition());
        // Selecting tab 2 in the layout must also update the presenter's selected tab.
        effect.mTabLayout.getTabAt(2).select();
        idle();
        assertEquals(2, effect.mPresenter.selectedTab);
        assertEquals(2, effect.mTabLayout.getSelectedTabPosition());
    }

    @Test
    public void effectApplyKeepsThePickedEffectAndClosesUnlessThePhotoIsBusy() throws Exception {
        ImageEditActivity editor = openEditor();
        ImageEffectFragment effect = openTool(editor, R.id.btn_effect, ImageEffectFragment.class);
        await(() -> effect.mEffectAdapter.getItemCount() > 1);
        effect.mPresenter.selectEffect(1);
        // A visible progress bar marks the photo as busy, so Apply is ignored and the screen stays
        // added.
        editor.mProgressBar.setVisibility(View.VISIBLE);
        effect.getView().findViewById(R.id.btn_apply).performClick();
        idle();
        assertTrue(effect.isAdded());
        editor.mProgressBar.setVisibility(View.GONE);
        // Taps of apply within a second count once.
        Thread.sleep(1100);
        // More than a second after the first tap, this tap counts, and with the photo no longer
        // busy it closes the screen.
        effect.getView().findViewById(R.id.btn_apply).performClick();
        idle();
        assertNull(editor.getSupportFragmentManager().findFragmentByTag(ImageEffectFragment.class.getName()));
        // The picked effect survives the screen closing.
        assertEquals(1, effect.mPresenter.selectedEffect);
    }

    @Test
    public void pickedPhotoLoadsIntoTheEditor() throws Exception {
        ImageEditActivity editor = openPhoto(writePng(320, 200));
        // The photo loads in the background, so the test waits for the drawable.
        await(() -> editor.mImageView.getDrawable() != null);
        Bitmap shown = ((BitmapDrawable) editor.mImageView.getDrawable()).getBitmap();
        assertEquals(320, shown.getWidth());
        assertEquals(1, editor.mPresenter.imageState.state);
        // The loaded bitmap is kept mutable.
        assertTrue(shown.isMutable());
    }

    @Test
    public void missingPhotoReportsFailure() throws Exception {
        ImageEditActivity editor = openPhoto(new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.png"));
        await(() -> ShadowToast.getLatestToast() != null);
        // A missing file leaves no drawable and no bitmap, and the only sign is the
        // image_load_failed toast.
        assertEquals(editor.getString(R.string.image_load_failed), ShadowToast.getTextOfLatestToast());
        assertNull(editor.mImageView.getDrawable());
        assertNull(editor.mPresenter.imageState.bitmap);
    }

    /** Saves, and the saved file as the toast names it. */
    private static File save(ImageEditActivity editor) throws InterruptedException {
        // Clears earlier toasts, so the await below waits for this save's toast and not an older
        // one.
        ShadowToast.reset();
        editor.findViewById(R.id.btn_save).performClick();
        await(() -> ShadowToast.getLatestToast() != null);
        String text = ShadowToast.getTextOfLatestToast().toString();
        // Takes the toast text from its first slash onward as the path, so any words before the
        // path are dropped.
        return new File(text.substring(text.indexOf('/')));
    }

    /** The black 400x300 photo, loaded. */
    private static ImageEditActivity openBlackPhoto() throws Exception {
        ImageEditActivity editor = openPhoto(writePng(400, 300));
        await(() -> editor.mImageView.getDrawable() != null);
        return editor;
    }

    /** Picks a row of the colour board that is open: 0 solid colours (white first), 1 gradients (red to orange first). */
    private static void pickBoardRow(ImageEditActivity editor, int row) throws InterruptedException {
        idle();
        ColorBoardFragment board = (ColorBoardFragment) editor.getSupportFragmentManager().findFragmentByTag(ColorBoardFragment.class.getName());
        // The board fills asynchronously, and the test waits until all three rows are bound before
        // tapping one.
        await(() -> board.mRecyclerView.getChildCount() == 3);
        board.mRecyclerView.getChildAt(row).findViewById(R.id.preset_name).performClick();
    }

    @Test
    public void saveWritesTheEditedPhoto() throws Exception {
        ImageEditActivity editor = openPhoto(writePng(320, 200));
        await(() -> editor.mImageView.getDrawable() != null);
        File saved = save(editor);
        // The photo is saved as a JPEG.
        assertTrue(saved.getName().endsWith(".jpg"));
        assertTrue(saved.length() > 0);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aTappedStickerIsOnTheSavedPhotoAndItsOutlineGrowsIt() throws Exception {
        ImageEditActivity editor = openBlackPhoto();
        openTaggedTool(editor, StickerFragment.class).getView().findViewById(R.id.btn_image_sticker).performClick();
        idle();
        ((ViewGroup) editor.findViewById(R.id.image_sticker_list)).getChildAt(0).performClick();
        // Adding the tapped sticker is asynchronous, so the test waits until the graphics manager
        // holds an item.
        await(() -> !editor.graphicsManager.items.isEmpty());
        BufferedImage saved = ImageIO.read(save(editor));
        // Without a background, the photo's bounds as loaded (200 wide), black to its top edge.
        assertEquals(150, saved.getHeight());
        // Masking with 0xF0F0F0 drops the low bits of each channel, so near-black pixels from JPEG
        // saving still count as black.
        assertEquals(0, saved.getRGB(100, 1) & 0xF0F0F0);
        // The red circle sits in the middle of the black photo.
        int middle = saved.getRGB(saved.getWidth() / 2, saved.getHeight() / 2);
        // Red above 200 and green below 100 identify the red sticker, and the hex colour is
        // printed on failure.
        assertTrue(Integer.toHexString(middle), (middle >> 16 & 0xFF) > 200 && (middle >> 8 & 0xFF) < 100);

        // The sticker is the selected item, so the outline is made of it and takes its place.
        BoundedItem sticker = (BoundedItem) editor.graphicsManager.selectedItem;
        ImageOutlineFragment outline = openTaggedTool(editor, ImageOutlineFragment.class);
        outline.getView().findViewById(R.id.btn_apply).performClick();
        // The outline is built asynchronously, and the test waits until the content width leaves
        // its starting 48.
        await(() -> sticker.contentWidth != 48);
        assertEquals(52, sticker.contentWidth);
        // The sticker's width and its bitmap both grow from 48 to 52.
        assertEquals(52, sticker.bitmap.getWidth());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aBackgroundFromTheColourBoardFillsAroundTheSavedPhoto() throws Exception {
        ImageEditActivity editor = openBlackPhoto();
        openTaggedTool(editor, ImageBackgroundFragment.class).getView().findViewById(R.id.btn_color_board).performClick();
        // Row 1 is the gradient row, whose first colour is red.
        pickBoardRow(editor, 1);
        BufferedImage saved = ImageIO.read(save(editor));
        // The 4:3 photo as loaded (200 wide) fills the canvas's width; the red-to-orange fill shows above and below it.
        assertEquals(200, saved.getWidth());
        assertTrue(saved.getHeight() > 150);
        int corner = saved.getRGB(0, 0);
        // A high red and low blue value at the corner is the gradient fill, not the black photo.
        assertTrue(Integer.toHexString(corner), (corner >> 16 & 0xFF) > 200 && (corner & 0xFF) < 100);
        // The centre of the canvas is still the black photo.
        assertEquals(0, saved.getRGB(100, saved.getHeight() / 2) & 0xF0F0F0);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void typedTextIsOnTheSavedPhotoInTheStylesItsTabsPick() throws Exception {
        ImageEditActivity editor = openBlackPhoto();
        openTaggedTool(editor, ImageTextFragment.class).inputView.setText("Hello");
        // Closing the text screen keeps the typed text as the selected text item.
        editor.getSupportFragmentManager().popBackStackImmediate();
        TextItem text = editor.graphicsManager.getSelectedText();
        assertEquals("Hello", text.text);

        // Row 1's first gradient colour sets the text colour to #F44336.
        openTaggedTool(editor, ImageTextColorFragment.class).getView().findViewById(R.id.btn_panel_action).performClick();
        pickBoardRow(editor, 1);
        openTaggedTool(editor, ImageTextShadowFragment.class).getView().findViewById(R.id.btn_color_board).performClick();
        // Row 0 starts with white, which becomes the shadow colour.
        pickBoardRow(editor, 0);
        // The border takes the fourth picker colour, which is index 3 of picker_colors.
        ImageTextBorderFragment border = openTaggedTool(editor, ImageTextBorderFragment.class);
        ((ViewGroup) border.getView().findViewById(R.id.color_picker)).getChildAt(3).performClick();
        openTaggedTool(editor, ImageTextFragment.class).mTextAlignBtn.performClick();
        idle();
        ((TextAlignFragment) editor.getSupportFragmentManager().findFragmentByTag(TextAlignFragment.class.getName())).mBtnAlignCenter.performClick();
        assertEquals(Color.parseColor("#F44336"), text.textColor);
        assertEquals(Color.WHITE, text.shadowColor);
        assertEquals(editor.getResources().getIntArray(R.array.picker_colors)[3], text.borderColor);
        assertEquals(Layout.Alignment.ALIGN_CENTER, text.alignment);

        BufferedImage saved = ImageIO.read(save(editor));
        boolean shown = false;
        for (int x = 0; x < saved.getWidth(); x++) {
            // Scans the middle row for any pixel with red above 150, which only the red text can
            // give against the black photo.
            shown |= (saved.getRGB(x, saved.getHeight() / 2) >> 16 & 0xFF) > 150;
        }
        assertTrue(shown);
    }

    @Test
    public void textPanelsOpenTheColourBoardAndToggleTheLabel() {
        ImageEditActivity editor = openEditor();
        ImageTextColorFragment color = openTaggedTool(editor, ImageTextColorFragment.class);
        // The text colour panel's action button opens the colour board.
        color.getView().findViewById(R.id.btn_panel_action).performClick();
        idle();
        assertNotNull(editor.getSupportFragmentManager().findFragmentByTag(ColorBoardFragment.class.getName()));

        TextLabelFragment label = openTaggedTool(editor, TextLabelFragment.class);
        label.getView().findViewById(R.id.btn_panel_action).performClick();
        // One tap both enables the label and marks its button selected.
        assertTrue(label.labelEnabled);
        assertTrue(label.getView().findViewById(R.id.btn_panel_action).isSelected());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void outlineGrowsThePhotoByItsStrengthInTheColourPickedOnTheBoard() throws Exception {
        ImageEditActivity editor = openPhoto(writePng(320, 200));
        await(() -> editor.mImageView.getDrawable() != null);
        ImageOutlineFragment outline = openTaggedTool(editor, ImageOutlineFragment.class);
        // The bar starts at the first outline's default strength, 50.
        assertEquals(50, outline.mStrengthBar.getProgress());
        // A pick on the board its colour button opens (red, a gradient's first colour), before the bar is moved, outlines the photo in it.
        outline.getView().findViewById(R.id.btn_outline_color).performClick();
        pickBoardRow(editor, 1);
        await(() -> outline.mPreview.getDrawable() != null);
        Bitmap picked = ((BitmapDrawable) outline.mPreview.getDrawable()).getBitmap();
        // Pixel (0, 110) is on the left edge at mid-height of the 220-high preview, inside the
        // outline ring.
        assertEquals(0xFFF44336, picked.getPixel(0, 110));
        // Until Apply, the outline shows in the preview only.
        Bitmap photo = editor.mPresenter.imageState.bitmap;
        // The presenter's photo is still 320 wide, so the preview has not changed it.
        assertEquals(320, photo.getWidth());
        // Apply keeps the picked colour.
        outline.getView().findViewById(R.id.btn_apply).performClick();
        // Apply replaces the bitmap object, and the test waits for the new reference.
        await(() -> editor.mPresenter.imageState.bitmap != photo);
        Bitmap outlined = editor.mPresenter.imageState.bitmap;
        // Strength 50 of a 200 px short side is a 10 px outline on each side.
        assertEquals(340, outlined.getWidth());
        // 320 + 2 × 10 = 340 and 200 + 2 × 10 = 220.
        assertEquals(220, outlined.getHeight());
        // Made of the photo, it is now the photo.
        assertEquals(outlined, ((BitmapDrawable) outline.mPreview.getDrawable()).getBitmap());
        // The progress bar is hidden once the outline is applied.
        assertEquals(View.GONE, outline.mProgressBar.getVisibility());
        assertEquals(0xFFF44336, outlined.getPixel(0, 110));

        // A second visit outlines the photo from before its outline: one ring, not two; Back leaves the photo as it was.
        editor.onBackPressed();
        editor.onBackPressed();
        ImageOutlineFragment again = openTaggedTool(editor, ImageOutlineFragment.class);
        again.getView().findViewById(R.id.btn_outline_color).performClick();
        pickBoardRow(editor, 1);
        await(() -> again.mPreview.getDrawable() != null);
        // The preview is again 340 wide, built from the 320-wide photo before its outline, not 360
        // as an outline of the 340-wide result would be.
        assertEquals(340, ((BitmapDrawable) again.mPreview.getDrawable()).getBitmap().getWidth());
        editor.onBackPressed();
        editor.onBackPressed();
        // Leaving without Apply keeps the applied outline and adds no second ring.
        assertEquals(outlined, editor.mPresenter.imageState.bitmap);
    }

    @Test
    public void filterScreenOpensAtTheFilterPickedLast() throws Exception {
        ImageEditActivity editor = openEditor();
        ImageFilterFragment filter = openTool(editor, R.id.btn_filter, ImageFilterFragment.class);
        await(() -> filter.mFilterList.getChildCount() > 3);
        filter.mFilterList.getChildAt(3).performClick();
        // Waits until the pick is saved under FilterStateJson1 before closing, so the reopened
        // screen can read it.
        await(() -> ResourceHelper.getPreferences(editor).getString("FilterStateJson1", null) != null);
        editor.getSupportFragmentManager().popBackStackImmediate();

        ImageFilterFragment reopened = openTool(editor, R.id.btn_filter, ImageFilterFragment.class);
        await(() -> reopened.mFilterList.getScrollX() > 0);
        // The reopened list scrolls so that the fourth item's left edge sits at the scroll
        // position.
        assertEquals(reopened.mFilterList.getChildAt(3).getLeft(), reopened.mFilterList.getScrollX());
    }

    @Test
    public void pickedFilterMovesToTheMiddleOfTheList() throws Exception {
        ImageFilterFragment filter = openTool(openEditor(), R.id.btn_filter, ImageFilterFragment.class);
        await(() -> filter.mFilterList.getChildCount() > 4);
        View picked = filter.mFilterList.getChildAt(4);
        picked.performClick();
        int itemWidth = Math.round(60 * picked.getResources().getDisplayMetrics().density);
        // The picked item is centred by scrolling to its left edge minus half the spare width. For
        // example, a 360 px list, a 60 px item and a left of 240 give 240 - (360 - 60) / 2 = 90.
        int centred = picked.getLeft() - (filter.mFilterList.getWidth() - itemWidth) / 2;
        await(() -> filter.mFilterList.getScrollX() == centred);
        assertEquals(centred, filter.mFilterList.getScrollX());
    }

    @Test
    public void savingWithoutAPhotoReportsFailure() throws Exception {
        ImageEditActivity editor = openEditor();
        // The collage entry opens the editor without a photo, so saving fails with
        // image_save_failed.
        editor.findViewById(R.id.btn_save).performClick();
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(editor.getString(R.string.image_save_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void filterStrengthBarShowsOnceTheFilterScreenIsLaidOut() {
        ImageFilterFragment filter = openTool(openEditor(), R.id.btn_filter, ImageFilterFragment.class);
        // The strength bar becomes visible once the screen has been laid out.
        assertEquals(View.VISIBLE, filter.mAdjustSeekBar.getVisibility());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void outlineOfAPhotoThatIsGoneReportsFailure() throws Exception {
        ImageEditActivity editor = openPhoto(writePng(320, 200));
        await(() -> editor.mImageView.getDrawable() != null);
        ImageOutlineFragment outline = openTaggedTool(editor, ImageOutlineFragment.class);
        // Recycling the bitmap before Apply makes the outline fail, with the load failure toast
        // and an empty preview.
        editor.mPresenter.imageState.bitmap.recycle();
        outline.getView().findViewById(R.id.btn_apply).performClick();
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(editor.getString(R.string.image_load_failed), ShadowToast.getTextOfLatestToast());
        assertNull(outline.mPreview.getDrawable());
    }
}
