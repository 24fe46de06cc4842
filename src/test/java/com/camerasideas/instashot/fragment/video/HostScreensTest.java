/*
 * Robolectric tests of screens hosted by the editor and of shared helpers. They check that the
 * help and remove-ads screens fall back to plain images when their animations cannot load, that a
 * double tap on the remove-ads button opens a single pro page, and that CurvePresetInfoLoader
 * reports the start and end of a pre-cache or logs a failed read. They also check
 * SafeLottieAnimationView's fallback drawable and how a tap on the HSL colour strip and holding
 * the compare button change the clip and the preview chain.
 */
package com.camerasideas.instashot.fragment.video;

import static com.camerasideas.instashot.EditorScreens.idle;
import static com.camerasideas.instashot.EditorScreens.idleUntil;
import static com.camerasideas.instashot.EditorScreens.openEditor;
import static com.camerasideas.instashot.EditorScreens.openTool;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContextWrapper;
import android.content.res.Resources;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.camerasideas.instashot.R;
import com.camerasideas.instashot.VideoEditActivity;
import com.camerasideas.instashot.widget.SafeLottieAnimationView;

import java.util.ArrayList;
import java.util.List;

import app.loader2.CurvePresetInfoLoader;
import com.camerasideas.instashot.fragment.SubscribeProFragment;

import app.gpu.filter.ToneFilterGroup;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HostScreensTest {

    @Test
    public void helpAndRemoveAdsScreensFallBackWhenTheirAnimationsCantLoad() throws InterruptedException {
        HelpWrapperFragment help = openTool(openEditor(), HelpWrapperFragment.class);
        idle();
        // With its animation unavailable, the help screen hides this image.
        assertEquals(View.GONE, help.mFindIdeasImage.getVisibility());
        VideoHelpFragment topics = (VideoHelpFragment) help.getChildFragmentManager().findFragmentById(R.id.help_container);
        // Topics load off the main thread, so the test waits for three rows.
        idleUntil(() -> topics.mHelpList.getChildCount() == 3);
        assertEquals(3, topics.mHelpList.getChildCount());

        RemoveAdsFragment removeAds = openTool(openEditor(), RemoveAdsFragment.class);
        idle();
        assertEquals(View.GONE, removeAds.mProAnimationView.getVisibility());
        // The popular badge falls back to a drawable resource.
        assertEquals(R.drawable.remove_ads_popular, shadowOf(removeAds.mPopularImageView.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void removeAdsButtonActsOnceForADoubleTapAndTheStoreIsNotThere() {
        RemoveAdsFragment removeAds = openTool(openEditor(), RemoveAdsFragment.class);
        View buy = removeAds.getView().findViewById(R.id.btn_remove_ads);
        // Two clicks with no idle between them, like a fast double tap.
        buy.performClick();
        buy.performClick();
        idle();
        // One pro page opens, where buying finds the store is not there.
        SubscribeProFragment pro = (SubscribeProFragment) removeAds.mActivity.getSupportFragmentManager()
                .findFragmentByTag(SubscribeProFragment.class.getName());
        pro.getView().findViewById(R.id.btn_buy_pro).performClick();
        // Exactly one toast: the store-unavailable message from the single pro page.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.store_unavailable), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void curvePresetPreCacheReportsItsStartThenItsEndOrLogsAFailedRead() throws Exception {
        List<Object> reports = new ArrayList<>();
        CurvePresetInfoLoader.INSTANCE.preCache(RuntimeEnvironment.getApplication(), reports::add);
        // true is reported at once, before any background work.
        assertEquals(List.of(true), reports);
        idleUntil(() -> reports.size() == 2);
        // false follows once the background read has finished.
        assertEquals(List.of(true, false), reports);

        // A read that fails is logged, and the end is never reported.
        reports.clear();
        // A context whose resources throw, so the read fails.
        CurvePresetInfoLoader.INSTANCE.preCache(new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public Resources getResources() {
                throw new IllegalStateException("no resources");
            }
        }, reports::add);
        idleUntil(() -> ShadowLog.getLogsForTag("CurvePresetInfoLoader").stream()
                .anyMatch(log -> log.msg.startsWith("pre cache Outline exception")));
        assertTrue(ShadowLog.getLogsForTag("CurvePresetInfoLoader").stream()
                .anyMatch(log -> log.msg.startsWith("pre cache Outline exception") && log.msg.contains("no resources")));
        // After a failed read only the start is reported.
        assertEquals(List.of(true), reports);
    }

    @Test
    public void animationViewShowsPlainImageWhenItsAnimationCantLoad() {
        // Built in code with no attributes.
        SafeLottieAnimationView view = new SafeLottieAnimationView(RuntimeEnvironment.getApplication(), null);
        // The asset does not exist, so loading fails and the fallback drawable shows.
        view.setAnimation("missing.json");
        idle();
        assertEquals(R.drawable.lottie_fallback, shadowOf(view.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void hslBarSetsTheTappedColourOnTheClipAndCompareHeldShowsTheOriginal() {
        VideoEditActivity activity = openEditor();
        VideoHslFragment fragment = openTool(activity, VideoHslFragment.class);
        long now = SystemClock.uptimeMillis();
        // 5.5 segment widths in is the middle of the sixth segment, index 5. With example numbers,
        // 8 colours on an 800 px strip give x = 550, inside segment 5, 500 to 600 px.
        float x = fragment.mColorStrip.getWidth() * 5.5f / VideoHslFragment.COLOR_COUNT;
        fragment.mColorStrip.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 5, 0));
        fragment.mColorStrip.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, 5, 0));
        // A down and an up 50 ms later at one point count as a tap on colour 5.
        assertEquals(5, fragment.mSelectedColor);
        // The lightness of blue half a step up.
        fragment.mTabLayout.getTabAt(2).select();
        // Progress 75 sets blue's lightness value to 1.5.
        fragment.mValueSeekBar.setProgress(75);
        float[] blue = fragment.mPresenter.mediaClip.filterProperty.getHslProperty().getBlue();
        ToneFilterGroup chain = activity.mPreviewRenderer.shaderFilter.filter;
        assertEquals(1.5f, blue[2], 1e-6f);
        // The preview chain's HSL filter holds the same value as the clip.
        assertEquals(1.5f, chain.hslFilter.hslProperty.getBlue()[2], 1e-6f);
        assertTrue(chain.mergedFilters.contains(chain.hslFilter));

        View compare = fragment.getView().findViewById(R.id.btn_compare);
        // While compare is held, the HSL filter is taken out of the merged filters so the original
        // shows.
        compare.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertTrue(fragment.mPresenter.pressed && compare.isPressed());
        assertFalse(chain.mergedFilters.contains(chain.hslFilter));
        // A cancel ends the hold like a lift: the clip value is unchanged and the filter goes back
        // into the chain.
        compare.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_CANCEL, 5, 5, 0));
        assertFalse(fragment.mPresenter.pressed || compare.isPressed());
        assertEquals(1.5f, blue[2], 1e-6f);
        assertTrue(chain.mergedFilters.contains(chain.hslFilter));
    }
}
