/*
 * Drives the photo editor's cutout tool on a 200x200 red photo. openPhoto writes and loads the
 * photo. cutAround draws a square loop on the outline view, given as fractions of its size, and
 * applies it. The tests then read the stickers in the shared ItemManager and the files under
 * .cutout. One test checks sticker sizes, and checks that cutting the same region again reuses its
 * file while a smaller loop writes a new one. The other checks that applying with no outline shows
 * the failure toast and leaves no sticker or file. Each test clears the shared item list first.
 */
package app.doodle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.camerasideas.instashot.ImageEditActivity;
import com.camerasideas.instashot.R;
import com.camerasideas.instashot.common.ItemManager;
import com.camerasideas.instashot.fragment.image.ImageCutoutFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import app.loader.StickerItem;

/** The photo editor's cutout screen: a loop drawn around part of the photo makes a sticker of that part. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CutoutStickerTest {
    final Context context = RuntimeEnvironment.getApplication();

    /**
     * Writes a red PNG into the app's files and opens the editor on its file URI. It then polls
     * until the presenter holds the decoded bitmap, for up to 1000 rounds of 10 ms and idling the
     * main looper each round. It returns even if the bitmap never arrives.
     */
    ImageEditActivity openPhoto() throws Exception {
        File photo = new File(context.getFilesDir(), "photo.png");
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(context, ImageEditActivity.class).setData(Uri.fromFile(photo));
        ImageEditActivity editor = Robolectric.buildActivity(ImageEditActivity.class, intent).setup().visible().get();
        for (int i = 0; i < 1000 && editor.mPresenter.imageState.bitmap == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return editor;
    }

    /**
     * The loop starts at (from, from) of the view's size, goes right, then down, then left, and
     * lifts there. With 0.25 and 0.75 it encloses the middle half of each side. After apply it
     * polls, as openPhoto does, until the cutout fragment is removed.
     */
    void cutAround(ImageEditActivity editor, float from, float to) throws InterruptedException {
        editor.findViewById(R.id.image_tool_bar).findViewWithTag(ImageCutoutFragment.class.getName()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View outline = editor.findViewById(R.id.doodle_view);
        int w = outline.getWidth(), h = outline.getHeight();
        DoodleStickerTest.touch(outline, MotionEvent.ACTION_DOWN, w * from, h * from);
        DoodleStickerTest.touch(outline, MotionEvent.ACTION_MOVE, w * to, h * from);
        DoodleStickerTest.touch(outline, MotionEvent.ACTION_MOVE, w * to, h * to);
        DoodleStickerTest.touch(outline, MotionEvent.ACTION_UP, w * from, h * to);
        editor.findViewById(R.id.btn_apply).performClick();
        for (int i = 0; i < 1000 && editor.getSupportFragmentManager().findFragmentByTag(ImageCutoutFragment.class.getName()) != null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aLoopAroundPartOfThePhotoMakesASticker() throws Exception {
        ItemManager.getInstance(context).items.clear();
        ImageEditActivity editor = openPhoto();
        cutAround(editor, 0.25f, 0.75f);
        assertEquals(1, ItemManager.getInstance(context).items.size());
        StickerItem sticker = (StickerItem) ItemManager.getInstance(context).items.get(0);
        // The loop spans half of each side of the 200-pixel photo, so about 100 pixels. A
        // tolerance of 6 allows for the traced edges.
        assertEquals(100, sticker.contentWidth, 6);
        assertEquals(100, sticker.contentHeight, 6);
        File[] cutouts = new File(context.getFilesDir(), ".cutout").listFiles();
        assertEquals(1, cutouts.length);
        assertTrue(cutouts[0].getName().startsWith("InstaShot_Cutout_"));

        // The same photo again reuses the cut-out file made for it.
        long made = cutouts[0].lastModified();
        // The file's modification time was kept just above, so this second cut of the same region
        // can be shown not to rewrite it.
        cutAround(editor, 0.25f, 0.75f);
        assertEquals(2, ItemManager.getInstance(context).items.size());
        assertEquals(1, new File(context.getFilesDir(), ".cutout").listFiles().length);
        assertEquals(made, cutouts[0].lastModified());

        // A smaller loop on the same photo makes its own, smaller sticker.
        cutAround(editor, 0.375f, 0.625f);
        // From 0.375 to 0.625 is a quarter of each side, 50 of 200 pixels. It is a different
        // region, so a second file appears in .cutout.
        StickerItem smaller = (StickerItem) ItemManager.getInstance(context).items.get(2);
        assertEquals(50, smaller.contentWidth, 6);
        assertEquals(2, new File(context.getFilesDir(), ".cutout").listFiles().length);
    }

    @Test
    public void applyWithNoOutlineShowsTheFailureAndMakesNoSticker() throws Exception {
        ItemManager.getInstance(context).items.clear();
        ImageEditActivity editor = openPhoto();
        editor.findViewById(R.id.image_tool_bar).findViewWithTag(ImageCutoutFragment.class.getName()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        editor.findViewById(R.id.btn_apply).performClick();
        // The toast is not there right after the click, so this polls for it the same way the
        // other waits do.
        for (int i = 0; i < 1000 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(context.getString(R.string.cutout_failed), ShadowToast.getTextOfLatestToast());
        assertEquals(0, ItemManager.getInstance(context).items.size());
        View screen = editor.getSupportFragmentManager().findFragmentByTag(ImageCutoutFragment.class.getName()).getView();
        // The fragment is still found, so the cutout screen stays open after the failure, with its
        // progress bar hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.progress_bar).getVisibility());
        File[] cutouts = new File(context.getFilesDir(), ".cutout").listFiles();
        // With nothing cut, the .cutout folder may not exist at all, so null from listFiles counts
        // as empty.
        assertTrue(cutouts == null || cutouts.length == 0);
    }
}
