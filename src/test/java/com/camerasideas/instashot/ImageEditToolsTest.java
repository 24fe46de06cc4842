/*
 * Robolectric tests that drive the photo editor's tools through their views and check presenter,
 * view and filter-chain state. Most tests call openEditor, which grants permissions, clicks the
 * home screen's collage entry and builds the editor from the intent that click started. openTool
 * then clicks the toolbar child tagged with a fragment's class name and fetches that fragment by
 * the same tag. Work posted to the main looper is run by idling the shadow looper, and background
 * results are awaited by loops that sleep 10 ms and idle up to 1000 times before the assertions
 * read the state.
 */
package com.camerasideas.instashot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.android.providers.media.MediaProvider;
import com.camerasideas.instashot.common.ItemManager;
import com.camerasideas.gallery.ui.GalleryMultiSelectGroupView;
import com.camerasideas.gallery.ui.GroupPopupWindow;
import com.camerasideas.instashot.fragment.common.ColorBoardFragment;
import com.camerasideas.instashot.fragment.common.StickerCutoutFragment;
import com.camerasideas.instashot.fragment.image.ImageBackgroundFragment;
import com.camerasideas.instashot.fragment.image.ImageTextFragment;
import com.camerasideas.instashot.fragment.image.ImageCollageFragment;
import com.camerasideas.instashot.fragment.image.ImageEffectFragment;
import com.camerasideas.instashot.fragment.image.ImageFilterFragment;
import com.camerasideas.instashot.fragment.image.ImagePositionFragment;
import com.camerasideas.instashot.fragment.image.ImagePreviewFragment;
import com.camerasideas.instashot.fragment.image.PipFilterFragment;
import com.camerasideas.instashot.store.fragment.FontManagerFragment;
import com.camerasideas.instashot.store.fragment.StoreFontListFragment;
import com.camerasideas.instashot.fragment.image.ImageTextBorderFragment;

import android.content.Intent;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.ListView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.adapter.MediaItemAdapter;
import app.tasks.LocalMaterialStore;
import app.loader.GridItem;
import app.loader.PipItem;
import android.graphics.Color;

import app.gpu.filter.ColCoverPEFilter;
import app.gpu.filter.ToneFilterGroup;
import app.presenter.ImageFilterPresenter;
import app.presenter.TextBorderPresenter;
import app.presenter.PipFilterPresenter;
import app.imagepresenter.ImageEffectPresenter;
import app.storedata.StoreManager;
import app.task2.ResourceHelper;

@RunWith(RobolectricTestRunner.class)
public class ImageEditToolsTest {
    /**
     * JUnit runs this after every test, including ones that fail, so the Waits.leaveTheStore call
     * is never skipped by an assertion error.
     */
    @After
    public void leaveTheStore() {
        Waits.leaveTheStore();
    }


    /** Opens the photo editor from the home screen's collage entry. */
    static ImageEditActivity openEditor() {
        // The item manager is a shared instance that outlives one activity, and later tests count
        // and index its items, so it is cleared before each editor opens.
        ItemManager.getInstance(null).reset();
        // Permissions are granted before the home screen is built, so the collage click starts the
        // editor at once instead of being held as a pending entry, as MainActivityTest shows for
        // the ungranted case.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MainActivity.PERMISSIONS);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.btn_home_collage).performClick();
        // The editor is built from the exact intent the click started, so it sees whatever extras
        // or data the home screen put on it.
        return Robolectric.buildActivity(ImageEditActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    /** Clicks the tool button that opens the screen of that class. */
    static <T extends Fragment> T openTool(ImageEditActivity activity, Class<T> cls) {
        // Tools are matched by their view tag holding the fragment's class name; every matching
        // child is clicked, and if none matches nothing is clicked.
        ViewGroup tools = activity.findViewById(R.id.image_tool_bar);
        for (int i = 0; i < tools.getChildCount(); i++) {
            if (cls.getName().equals(tools.getChildAt(i).getTag())) {
                tools.getChildAt(i).performClick();
            }
        }
        // Idling commits the fragment transaction the click queued; without it findFragmentByTag
        // would not yet see the fragment.
        shadowOf(Looper.getMainLooper()).idle();
        // If no fragment carries that tag, cls.cast(null) returns null and the caller gets null
        // rather than an exception here.
        return cls.cast(activity.getSupportFragmentManager().findFragmentByTag(cls.getName()));
    }

    static void touch(View view, int action) {
        // MotionEvent.obtain takes down time, event time, action, x, y and meta state, so this
        // sends a zero-time event at (0,0); the tests only use it to press and release compare
        // buttons with DOWN then UP.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    @Test
    public void cutoutMaskButtonLaysTheMaskOverThePreviewAndTakesItOff() {
        StickerCutoutFragment fragment = openTool(openEditor(), StickerCutoutFragment.class);
        View mask = fragment.getView().findViewById(R.id.btn_cutout_mask);
        mask.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The mask drawable is read back from the preview layout under this tag key; the first
        // click must leave one there whose bounds are as wide as the layout.
        Object drawable = fragment.mPreviewLayout.getTag(-1073741824);
        assertTrue(drawable != null && ((android.graphics.drawable.Drawable) drawable).getBounds().width() == fragment.mPreviewLayout.getWidth());
        mask.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A second click on the same button takes the mask off again, clearing the tag.
        assertTrue(fragment.mPreviewLayout.getTag(-1073741824) == null);
    }

    @Test
    public void borderColourButtonOpensTheColourBoard() {
        ImageEditActivity activity = openEditor();
        ImageTextBorderFragment fragment = openTool(activity, ImageTextBorderFragment.class);
        fragment.getView().findViewById(R.id.btn_color_board).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The colour board opens in the activity's full-screen container, not inside the border
        // tool's own view.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.full_screen_fragment_container) instanceof ColorBoardFragment);
    }

    @Test
    public void pickingAGalleryFolderShowsItsPhotosAndTwoPickedFillTheLayoutsCells() throws Exception {
        // Registering the media provider under the MediaStore authority lets the gallery's media
        // queries resolve inside Robolectric.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        // Two photos go in the Camera folder and one in Saved, so picking Camera must list exactly
        // 2, not 3.
        for (String path : new String[]{"DCIM/Camera/a.png", "DCIM/Camera/b.png", "Pictures/Saved/c.png"}) {
            File file = new File(Environment.getExternalStorageDirectory(), path);
            file.getParentFile().mkdirs();
            // The images are tiny 4x4 RGB PNGs; they only need to exist and decode.
            ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", file);
        }
        ImageEditActivity activity = openEditor();
        GalleryMultiSelectGroupView gallery = ((ImageCollageFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(ImageCollageFragment.class.getName())).mGalleryView;
        // Polls until the folder button has a click listener, the test's sign that the gallery can
        // open its folder list; the button is clicked after the loop either way.
        for (int i = 0; i < 1000 && !gallery.findViewById(R.id.btn_gallery_folder).hasOnClickListeners(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        gallery.findViewById(R.id.btn_gallery_folder).performClick();
        // A tap beside the folder list puts it away.
        gallery.mGroupPopup.getContentView().performClick();
        assertFalse(gallery.mGroupPopup.isShowing());
        gallery.findViewById(R.id.btn_gallery_folder).performClick();
        GroupPopupWindow popup = gallery.mGroupPopup;
        // The folder ListView is taken as the first child of the popup's content view.
        ListView folders = (ListView) ((ViewGroup) popup.getContentView()).getChildAt(0);
        int camera = -1;
        // Finds the Camera folder's position by title; if no folder has that title, camera stays
        // -1 and that is what gets clicked.
        for (int i = 0; i < popup.adapter.getCount(); i++) {
            if ("Camera".equals(popup.adapter.getItem(i).title)) {
                camera = i;
            }
        }
        // performItemClick takes the row view, position and id; a null view is passed because only
        // the position and id are needed to pick the folder.
        folders.performItemClick(null, camera, camera);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(popup.isShowing());
        // Both the gallery's count and its adapter must be 2, the two Camera photos, with the
        // Saved photo left out.
        assertTrue(gallery.itemCount == 2 && ((MediaItemAdapter) gallery.adapter).getItemCount() == 2);
        // The picked folder name is saved in preferences under GalleryGroupName, so it can be read
        // back from there later.
        assertTrue("Camera".equals(ResourceHelper.getPreferences(activity).getString("GalleryGroupName", null)));

        // In the first layout (1 × 2) the two photos picked lie side by side on the canvas.
        ViewGroup grid = (ViewGroup) gallery.getChildAt(1);
        grid.getChildAt(0).performClick();
        grid.getChildAt(1).performClick();
        java.util.List<app.loader.BaseItem> items = activity.graphicsManager.items;
        int width = activity.mItemView.getWidth();
        int height = activity.mItemView.getHeight();
        assertTrue(items.size() == 2 && activity.mItemView.getVisibility() == View.VISIBLE);
        GridItem first = (GridItem) items.get(0);
        GridItem second = (GridItem) items.get(1);
        // With a canvas W by H, the first cell sits at (0,0) and is W/2 by H; for W = 320 the cell
        // is 160 wide. The checks use integer division, so an odd W drops a pixel.
        assertTrue(first.left == 0 && first.top == 0 && first.contentWidth == width / 2 && first.contentHeight == height);
        assertTrue(second.left == width / 2 && second.top == 0 && second.contentWidth == width / 2 && second.contentHeight == height);
    }

    @Test
    public void backgroundColourButtonOpensTheColourBoard() {
        ImageEditActivity activity = openEditor();
        // Same check as for the border tool, reached from the background tool's colour board
        // button.
        openTool(activity, ImageBackgroundFragment.class).getView().findViewById(R.id.btn_color_board).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.full_screen_fragment_container) instanceof ColorBoardFragment);
    }

    @Test
    @Config(qualifiers = "w160dp")
    public void effectGroupTabShowsItsFirstEffectAndAPickedEffectGoesOnThePhoto() throws Exception {
        ImageEditActivity activity = openEditor();
        // The effect button on the activity is clicked before the tool is opened from the toolbar.
        activity.findViewById(R.id.btn_effect).performClick();
        ImageEffectFragment fragment = openTool(activity, ImageEffectFragment.class);
        ImageEffectPresenter presenter = (ImageEffectPresenter) fragment.mPresenter;
        ViewGroup list = fragment.mRecyclerView;
        // The list shows the catalogue once it is in.
        for (int i = 0; i < 1000 && !(list.getChildCount() > 5 && list.isEnabled()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A loaded list must be both enabled and fully opaque.
        assertTrue(list.isEnabled() && list.getAlpha() == 1f);
        fragment.mTabLayout.getTabAt(2).getCustomView().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Basic holds 3 effects and Color 2, so Retro starts at the sixth.
        assertTrue(list.getChildAt(5).getLeft() == list.getScrollX());
        // The tab pick is kept in the presenter as well as in the tab layout.
        assertTrue(presenter.selectedTab == 2 && fragment.mTabLayout.getSelectedTabPosition() == 2);

        // Basic takes indices 0 to 2, so index 3 is the first effect after it.
        list.getChildAt(3).performClick();
        // The filter is applied off the click's own call, so the test polls until the activity's
        // presenter holds a shader filter.
        for (int i = 0; i < 1000 && activity.mPresenter.shaderFilter == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ToneFilterGroup chain = activity.mPresenter.shaderFilter.filter;
        // "Tint" goes on the photo, drawn by its effect filter.
        assertTrue(chain.effectFilter instanceof ColCoverPEFilter && chain.mergedFilters.contains(chain.effectFilter));
        ImageView tint = list.getChildAt(3).findViewById(R.id.effect_thumb);
        // Only the picked effect is marked: its thumb is selected and tinted, and the neighbour at
        // index 4 is not selected.
        assertTrue(presenter.selectedEffect == 3 && tint.isSelected() && tint.getColorFilter() != null);
        assertFalse(((ImageView) list.getChildAt(4).findViewById(R.id.effect_thumb)).isSelected());
        // The picked item is centred: its left edge must be scrollX plus half of what remains
        // after a 60 dp item, so a 160 px list with 60 dp as 60 px needs scrollX + 50.
        int middle = list.getScrollX() + (list.getWidth() - app.ui.UriUtils.dpToPx(fragment.mContext, 60)) / 2;
        assertTrue(list.getChildAt(3).getLeft() == middle);
        touch(fragment.getView().findViewById(R.id.btn_compare), MotionEvent.ACTION_DOWN);
        // Pressing compare sets compareMode and takes the effect filter out of the chain, so the
        // photo shows without it.
        assertTrue(presenter.compareMode && chain.effectFilter == null);
        touch(fragment.getView().findViewById(R.id.btn_compare), MotionEvent.ACTION_UP);
        assertFalse(presenter.compareMode);
        // Releasing puts an effect filter of the same class back on the chain.
        assertTrue(chain.effectFilter instanceof ColCoverPEFilter);
    }

    @Test
    public void photoFilterListSelectsThePhotosFilterAndAPickedFilterGoesOnThePhoto() throws Exception {
        ImageEditActivity activity = openEditor();
        activity.findViewById(R.id.btn_filter).performClick();
        ImageFilterFragment fragment = openTool(activity, ImageFilterFragment.class);
        // Waits until all 8 filters are listed and the first is shown as selected.
        for (int i = 0; i < 1000 && !(fragment.mFilterList.getChildCount() == 8 && fragment.mFilterList.getChildAt(0).isSelected()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The photo has no filter yet: "Original" (id 0) shows as its filter.
        assertTrue(fragment.mFilterList.getChildCount() == 8 && fragment.mFilterList.getChildAt(0).isSelected());
        ImageFilterPresenter presenter = (ImageFilterPresenter) fragment.mPresenter;
        // With no filter on the photo, the first filter group tab stays selected.
        assertTrue(fragment.mFilterGroupTab.getSelectedTabPosition() == 0);

        // A picked filter and the strength bar's alpha go on the photo and its chain.
        fragment.mFilterList.getChildAt(4).performClick();
        // The wait below expects progress 40 to reach the overlay as alpha 0.4f, that is 40 / 100,
        // compared as an exact float.
        fragment.mAdjustSeekBar.setProgress(40);
        for (int i = 0; i < 1000 && !(activity.mPresenter.shaderFilter != null
                && activity.mPresenter.shaderFilter.filter.overlayFilter.alpha == 0.4f); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ToneFilterGroup chain = activity.mPresenter.shaderFilter.filter;
        // The fifth filter, at index 4, has id 202 and the lookup image lookup/fuji.png, and both
        // are stored on the photo itself.
        assertTrue("lookup/fuji.png".equals(activity.mPresenter.photo.filterProperty.getLookup()) && activity.mPresenter.photo.selectedId == 202);
        // The overlay filter is the first filter in the merged chain and carries the bar's alpha.
        assertTrue(chain.mergedFilters.get(0) == chain.overlayFilter && chain.overlayFilter.alpha == 0.4f);
        // The progress bar is hidden again once the filter is applied.
        assertTrue(activity.mProgressBar.getVisibility() == View.GONE);
        touch(fragment.getView().findViewById(R.id.btn_compare), MotionEvent.ACTION_DOWN);
        // Pressing compare removes the overlay from the merged list itself rather than only
        // zeroing its alpha.
        assertTrue(presenter.showOriginal && !chain.mergedFilters.contains(chain.overlayFilter));
        touch(fragment.getView().findViewById(R.id.btn_compare), MotionEvent.ACTION_UP);
        assertFalse(presenter.showOriginal);
        // On release the overlay returns at index 0, ahead of any other merged filter.
        assertTrue(chain.mergedFilters.get(0) == chain.overlayFilter);
    }

    @Test
    @Config(qualifiers = "w120dp")
    public void pipFilterGroupTabShowsItsFirstFilterAndCompareSwapsThePicturesFilter() {
        ImageEditActivity activity = openEditor();
        // The canvas's selected picture, as a photo draft brings it.
        PipItem picture = new PipItem();
        // The picture is added and made the selected item before the tool opens, because the
        // presenter is expected to take the selected item as its pipItem.
        activity.graphicsManager.addItem(picture);
        activity.graphicsManager.selectedItem = picture;
        PipFilterFragment fragment = openTool(activity, PipFilterFragment.class);
        PipFilterPresenter presenter = (PipFilterPresenter) fragment.mPresenter;
        fragment.mFilterGroupTab.getTabAt(2).getCustomView().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // "Mono" starts with the seventh filter.
        assertTrue(fragment.mFilterList.getChildAt(6).getLeft() == fragment.mFilterList.getScrollX());
        assertTrue(presenter.selectedGroup == 2 && fragment.mFilterGroupTab.getSelectedTabPosition() == 2);

        // Index 4 here is also filter id 202, the same id as in the photo filter list.
        fragment.mFilterList.getChildAt(4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(presenter.pipItem == picture && picture.filterProperty.getId() == 202);
        // Unlike the effect list, which centres its pick, this list scrolls the picked filter to
        // its left edge.
        assertTrue(fragment.mFilterList.getChildAt(4).getLeft() == fragment.mFilterList.getScrollX());
        touch(fragment.getView().findViewById(R.id.btn_compare), MotionEvent.ACTION_DOWN);
        // Compare works on the picture's own filter property: while pressed, its id is 0.
        assertTrue(presenter.pipItem.filterProperty.getId() == 0);
        touch(fragment.getView().findViewById(R.id.btn_compare), MotionEvent.ACTION_UP);
        // Releasing restores id 202 on the same item.
        assertTrue(presenter.pipItem.filterProperty.getId() == 202);
        // Reset takes the picture back to no filter; Apply keeps a pick and closes the screen.
        fragment.getView().findViewById(R.id.btn_reset).performClick();
        assertTrue(picture.filterProperty.getId() == 0);
        fragment.mFilterList.getChildAt(4).performClick();
        fragment.getView().findViewById(R.id.btn_apply).performClick();
        // Idling lets the fragment removal queued by Apply run before isAdded is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(picture.filterProperty.getId() == 202 && !fragment.isAdded());
    }

    @Test
    @Config(qualifiers = "w120dp")
    public void aTappedPositionIsPickedAndScrolledTo() {
        ImagePositionFragment fragment = openTool(openEditor(), ImagePositionFragment.class);
        fragment.mRecyclerView.getChildAt(5).performClick();
        // The looper clock is moved on by a second, so delayed work posted after the click, such
        // as scrolling, gets to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(fragment.mSelectedPosition == 5 && fragment.mRecyclerView.getChildAt(5).isSelected());
        // Any positive scroll passes; the exact offset is not checked.
        assertTrue(fragment.mRecyclerView.getScrollX() > 0);
    }

    @Test
    public void previewFitsThePhotoIntoTheScreenAndTextureLimits() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "wide.png");
        // A 2000x1000 PNG gives the 2:1 ratio used below.
        ImageIO.write(new BufferedImage(2000, 1000, BufferedImage.TYPE_INT_RGB), "png", photo);
        ImagePreviewFragment fragment = openPreview(photo);
        // A 320 px wide screen, well under the 1024 px texture floor, shows the 2:1 photo at 320x160.
        assertTrue(fragment.mPreviewInfo.imageSize.width == 2000 && fragment.mPreviewInfo.maxTextureSize == 1024);
        assertTrue(fragment.mPreviewInfo.fitSize.getWidth() == 320f && fragment.mPreviewInfo.fitSize.getHeight() == 160f);
        // The photo is decoded sampled down to the screen's longer side, not at full size.
        int bound = Math.max(fragment.mPreviewInfo.maxSize.width, fragment.mPreviewInfo.maxSize.height);
        assertTrue(fragment.mPreviewView.getDrawable().getIntrinsicWidth() <= bound);
    }

    /** Opens the photo editor on the photo and its preview, and waits for the preview's size. */
    private static ImagePreviewFragment openPreview(File photo) throws InterruptedException {
        // The editor is built straight from an intent carrying the photo's file Uri, without going
        // through the home screen.
        ImageEditActivity activity = Robolectric.buildActivity(ImageEditActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ImageEditActivity.class).setData(Uri.fromFile(photo))).setup().get();
        ImagePreviewFragment fragment = openTool(activity, ImagePreviewFragment.class);
        // Polls until the preview info is set; on timeout the fragment is returned with
        // mPreviewInfo still null, and the caller's first read of it throws.
        for (int i = 0; i < 1000 && fragment.mPreviewInfo == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return fragment;
    }

    @Test
    public void previewTurnsAPhotoByItsExifOrientation() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "turned.jpg");
        ImageIO.write(new BufferedImage(400, 200, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        ExifInterface exif = new ExifInterface(photo.getPath());
        // EXIF orientation 6 is a quarter turn, so the 400x200 photo must be reported and decoded
        // as 200x400.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, "6");
        exif.saveAttributes();
        ImagePreviewFragment fragment = openPreview(photo);
        // Both the reported image size and the decoded drawable are already turned, so no later
        // rotation is expected.
        assertTrue(fragment.mPreviewInfo.imageSize.width == 200 && fragment.mPreviewInfo.imageSize.height == 400);
        assertTrue(fragment.mPreviewView.getDrawable().getIntrinsicWidth() == 200 && fragment.mPreviewView.getDrawable().getIntrinsicHeight() == 400);
    }

    @Test
    public void previewWithoutAPhotoSaysSoAndCloses() throws Exception {
        ImageEditActivity activity = openEditor();
        // The editor opened from the collage entry gives the preview no photo to load.
        openTool(activity, ImagePreviewFragment.class);
        // Polls until any toast appears, then checks that it is the open-failed message.
        for (int i = 0; i < 1000 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.getString(R.string.open_file_failed).equals(ShadowToast.getTextOfLatestToast()));
        // After the failure the preview fragment is removed, so its tag no longer finds it.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(ImagePreviewFragment.class.getName()) == null);
    }

    @Test
    public void aStoreFontIsTakenAndTheKeptFontsOpenWhereBackLeavesEditModeFirst() {
        ImageEditActivity activity = openEditor();
        StoreFontListFragment store = openTool(activity, StoreFontListFragment.class);
        // The store's fonts are listed above the licence button.
        Waits.until(() -> ((ViewGroup) store.getView()).getChildCount() > 1);
        ((ViewGroup) store.getView()).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The picked font's id is recorded as the store's selectedFont.
        assertEquals(LocalMaterialStore.getInstance(activity).getResult().mFonts.get(0).id, StoreManager.getInstance(activity).selectedFont);
        // Picking a font opens the font manager, which is fetched by its class-name tag.
        FontManagerFragment manager = (FontManagerFragment) activity.getSupportFragmentManager().findFragmentByTag(FontManagerFragment.class.getName());
        manager.mEditMaterialBtn.performClick();
        // The first back press, made while in edit mode, only leaves edit mode and shows the edit
        // button again; the manager stays open.
        manager.getView().findViewById(R.id.btn_back).performClick();
        assertTrue(!manager.fontAdapter.editMode && manager.mEditMaterialBtn.getVisibility() == View.VISIBLE);
        // The second back press closes the manager; idling lets its removal run before the lookup.
        manager.getView().findViewById(R.id.btn_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(FontManagerFragment.class.getName()) == null);
    }

    @Test
    public void fontLicenceLinkOpensTheLicenceInTheBrowser() {
        ImageEditActivity activity = openEditor();
        openTool(activity, StoreFontListFragment.class).getView().findViewById(R.id.btn_font_license).performClick();
        // Idling lets the licence view open before its link is looked up on the activity.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.font_license_link).performClick();
        Intent browser = shadowOf(activity).getNextStartedActivity();
        // The link starts an ACTION_VIEW intent whose data is the font_license_url string
        // resource.
        assertTrue(Intent.ACTION_VIEW.equals(browser.getAction()) && activity.getString(R.string.font_license_url).equals(browser.getDataString()));
    }

    @Test
    public void theTextKeyboardOpensWithTheEditorAndPutsTheCursorBack() {
        ImageEditActivity activity = openEditor();
        ImageTextFragment fragment = openTool(activity, ImageTextFragment.class);
        // On opening, the keyboard is shown, the panel is hidden and the input has focus.
        assertTrue(fragment.keyboardShown && fragment.mPanelRoot.getVisibility() == View.GONE && fragment.inputView.hasFocus());
        fragment.inputView.setText("Hello");
        // 3 falls inside the 5 letters of Hello, so a cursor left at the end would show as 5 and
        // fail the check.
        fragment.lastSelection = 3;
        cn.dreamtobe.kpswitch.util.KeyboardUtil.hideKeyboard(fragment.inputView);
        // Hiding the keyboard must put the cursor back at lastSelection.
        assertTrue(fragment.inputView.getSelectionStart() == 3);
    }

    @Test
    public void aColourPickedForTheBorderBecomesTheBordersColour() {
        ImageTextBorderFragment fragment = openTool(openEditor(), ImageTextBorderFragment.class);
        ((ViewGroup) fragment.getView().findViewById(R.id.color_picker)).getChildAt(2).performClick();
        // The presenter's border colour must equal the ARGB value parsed from that string.
        assertTrue(((TextBorderPresenter) fragment.mPresenter).borderColor == Color.parseColor("#FFE53935"));
    }

    @Test
    public void anUnlockedStickerTappedIsAddedToThePhotoAndSelected() throws Exception {
        ImageEditActivity activity = openEditor();
        // The test alone unlocks the sticker, as an earlier purchase would have.
        ResourceHelper.putBoolean(activity, "Unlocked_party_hat", true);
        // The sticker panel's tool is found by its tag, the panel's class name given as a string.
        activity.findViewById(R.id.image_tool_bar).findViewWithTag("com.camerasideas.instashot.fragment.AnimationStickerPanel").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // These items belong to the same shared item manager that openEditor cleared.
        java.util.List<app.loader.BaseItem> items = com.camerasideas.instashot.common.ItemManager.getInstance(activity).items;
        int before = items.size();
        ((ViewGroup) activity.findViewById(R.id.animation_sticker_list)).getChildAt(0).performClick();
        // Waits up to 300 rounds, about three seconds, for the item count to grow.
        for (int i = 0; i < 300 && items.size() == before; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The new sticker is expected as the last item.
        app.loader.ContentItem added = (app.loader.ContentItem) items.get(items.size() - 1);
        // Its content matches the name in the unlock key, and it is marked as added.
        assertTrue("party_hat".equals(added.content) && added.added);
        assertTrue(activity.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
    }
}
