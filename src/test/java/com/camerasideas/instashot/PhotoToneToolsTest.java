/*
 * Checks three photo tone tools, adjust, HSL and tone curve, by moving their controls and reading
 * the result twice: in the photo's FilterProperty and in the ToneFilterGroup the presenter draws
 * through. openPhoto writes a blank PNG, launches the editor on it and waits for its bitmap.
 * openTool then taps the toolbar entry tagged with the tool's class name and fetches the fragment
 * by that same tag. Reset and the compare button are checked by their filter leaving
 * mergedFilters, and set values by it being there.
 */
package com.camerasideas.instashot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.camerasideas.instashot.fragment.image.ImageAdjustFragment;
import com.camerasideas.instashot.fragment.image.ImageHslDetailPanel;
import com.camerasideas.instashot.fragment.image.ImageToneCurveFragment;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.filter.model.FilterProperty;
import app.gpu.filter.ToneFilterGroup;

/** The photo's tone tools: each control sets the photo's filter property and the chain it is drawn through. */
@RunWith(RobolectricTestRunner.class)
public class PhotoToneToolsTest {

    /**
     * Writes a 64 by 48 all-black PNG to the cache directory and opens the editor on its file URI.
     * The bitmap loads asynchronously, so the loop sleeps 10 ms and idles the main looper up to
     * 1000 times, about ten seconds. If it still has not loaded, the editor is returned anyway and
     * later assertions fail.
     */
    static ImageEditActivity openPhoto() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", file);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageEditActivity.class).setData(Uri.fromFile(file));
        ImageEditActivity editor = Robolectric.buildActivity(ImageEditActivity.class, intent).setup().get();
        for (int i = 0; i < 1000 && editor.mPresenter.imageState.bitmap == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return editor;
    }

    /**
     * The toolbar button and the fragment share the tool's class name as tag, so one name finds
     * both. If nothing was added under that tag, the cast returns null.
     */
    static <T extends Fragment> T openTool(ImageEditActivity editor, Class<T> cls) {
        ((ViewGroup) editor.findViewById(R.id.image_tool_bar)).findViewWithTag(cls.getName()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return cls.cast(editor.getSupportFragmentManager().findFragmentByTag(cls.getName()));
    }

    /**
     * Sends a bare touch of the given action at (0, 0) with zero times, enough to press and
     * release the compare button.
     */
    static void touch(View view, int action) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    @Test
    public void adjustRowSetsThePhotosValueAndATapCentresIt() throws Exception {
        ImageEditActivity editor = openPhoto();
        ImageAdjustFragment fragment = openTool(editor, ImageAdjustFragment.class);
        assertEquals(3, fragment.mLayouts.primaryLayout.getChildCount());
        // The first row is brightness: 30 steps up of 50.
        View row = fragment.mLayouts.primaryLayout.getChildAt(0);
        SeekBar seekBar = row.findViewById(R.id.adjust_seek);
        // Progress 80 against the centre 50 gives 30 / 50 = 0.6. That value reaches the stored
        // brightness and, as exposure, the adjust filter, which joins the merged chain.
        seekBar.setProgress(80);
        FilterProperty photo = editor.mPresenter.photo.filterProperty;
        ToneFilterGroup chain = editor.mPresenter.shaderFilter.filter;
        assertEquals("30", ((TextView) row.findViewById(R.id.adjust_value)).getText().toString());
        assertEquals(0.6f, photo.getBrightness(), 1e-6f);
        assertEquals(0.6f, chain.adjustFilter.exposure, 1e-6f);
        assertTrue(chain.mergedFilters.contains(chain.adjustFilter));
        // Tapping the row's icon puts the bar back at its centre 50, and exposure returns to
        // exactly 0.
        row.findViewById(R.id.icon).performClick();
        assertEquals(50, seekBar.getProgress());
        assertEquals(0f, chain.adjustFilter.exposure, 0f);
    }

    @Test
    public void hslBarsSetThePickedColourOfThePhotoAndResetTakesItBack() throws Exception {
        ImageEditActivity editor = openPhoto();
        ImageHslDetailPanel panel = openTool(editor, ImageHslDetailPanel.class);
        View strip = panel.getView().findViewById(R.id.hsl_color_strip);
        // With the strip split into COLOR_COUNT equal swatches, 5.5 swatch widths from the left
        // edge is the middle of swatch 5. A down and an up there pick that colour, which the test
        // reads back as blue.
        float x = strip.getWidth() * 5.5f / ImageHslDetailPanel.COLOR_COUNT;
        strip.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 1, 0));
        strip.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 1, 0));
        // The saturation bar at 75 of 100: half a step up from the default.
        ((SeekBar) panel.mBars.getChildAt(1)).setProgress(75);
        // Progress 75 is 25 above the centre 50, so saturation is 1 + 25 / 50 = 1.5. That value
        // lands in the stored blue triple and in the HSL filter's copy.
        float[] blue = editor.mPresenter.photo.filterProperty.getHslProperty().getBlue();
        ToneFilterGroup chain = editor.mPresenter.shaderFilter.filter;
        assertEquals(1.5f, blue[1], 1e-6f);
        assertTrue(chain.mergedFilters.contains(chain.hslFilter));
        assertEquals(1.5f, chain.hslFilter.hslProperty.getBlue()[1], 1e-6f);

        // The panel action resets the picked colour: saturation to 1, bar to 50, and the HSL
        // filter out of the chain. The blue array read before the reset shows the change, so the
        // reset writes into that same array.
        panel.getView().findViewById(R.id.btn_panel_action).performClick();
        assertEquals(1f, blue[1], 0f);
        assertEquals(50, ((SeekBar) panel.mBars.getChildAt(1)).getProgress());
        assertTrue(!chain.mergedFilters.contains(chain.hslFilter));
        // A finger lifted left of the strip picks its first colour.
        strip.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 1, 0));
        strip.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, -strip.getWidth() / 2f, 1, 0));
        // Lifting at minus half the strip's width is a position left of zero, and the picked index
        // ends at 0 rather than below it.
        assertEquals(0, panel.mPresenter.color);
    }

    @Test
    public void curveBarSetsThePhotosLevelAndCompareShowsThePhotoWithoutIt() throws Exception {
        ImageEditActivity editor = openPhoto();
        ImageToneCurveFragment fragment = openTool(editor, ImageToneCurveFragment.class);
        // Tab 1 is the red channel, and level bar 2 below sets that curve's midtones.
        fragment.mChannelTab.getTabAt(1).select();
        // The red curve's midtones to 0.7.
        ((SeekBar) fragment.mLevels.getChildAt(2)).setProgress(70);
        ToneFilterGroup chain = editor.mPresenter.shaderFilter.filter;
        assertEquals(0.7f, editor.mPresenter.photo.filterProperty.getCurvesTool().redCurve.midtonesLevel, 1e-6f);
        // Entry 128 is the middle of the red curve's table, where the midtone level shows as 0.7
        // within 0.01.
        assertEquals(0.7f, chain.rgbCurveFilter.redCurve[128], 0.01f);

        View compare = fragment.getView().findViewById(R.id.btn_compare);
        // Holding compare presses the button and drops the curve filter from the chain, so the
        // photo is drawn without it. Releasing puts it back, and the stored midtones level is
        // still 0.7.
        touch(compare, MotionEvent.ACTION_DOWN);
        assertTrue(compare.isPressed() && !chain.mergedFilters.contains(chain.rgbCurveFilter));
        touch(compare, MotionEvent.ACTION_UP);
        assertTrue(!compare.isPressed() && chain.mergedFilters.contains(chain.rgbCurveFilter));
        assertEquals(0.7f, editor.mPresenter.photo.filterProperty.getCurvesTool().redCurve.midtonesLevel, 1e-6f);
    }
}
