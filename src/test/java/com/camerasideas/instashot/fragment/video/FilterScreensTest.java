/*
 * Robolectric tests of the video and picture-in-picture filter screens opened through
 * EditorScreens helpers. They check the panel's entrance, how group tabs scroll the filter list,
 * the tab remembered when the screen is opened again, the list being refilled from
 * FilterRepository, centring of a picked filter, logging of an unreadable saved filter state,
 * reset, the player being paused while a filter is applied, and how the picked lookup and the
 * strength bar reach the preview renderer's ToneFilterGroup. Several tests poll with idleUntil
 * because the work they wait for finishes off the main thread.
 */
package com.camerasideas.instashot.fragment.video;

import static com.camerasideas.instashot.EditorScreens.idle;
import static com.camerasideas.instashot.EditorScreens.idleUntil;
import static com.camerasideas.instashot.EditorScreens.openEditor;
import static com.camerasideas.instashot.EditorScreens.openTool;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.camerasideas.instashot.R;
import com.camerasideas.instashot.VideoEditActivity;

import app.gpu.filter.ToneFilterGroup;
import app.loader2.PlayerController;
import app.task2.ResourceHelper;

import java.time.Duration;
import java.util.ArrayList;

import filters.FilterRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FilterScreensTest {

    @Test
    public void videoFilterPanelSlidesInAndGroupTabJumpsToItsFirstFilter() {
        VideoFilterFragment fragment = openTool(openEditor(), VideoFilterFragment.class);
        // Runs 300 ms of main-looper time so the entrance animation reaches its end: fully
        // visible, opaque and not shifted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(View.VISIBLE, fragment.slideView.getVisibility());
        assertEquals(1f, fragment.fadeView.getAlpha(), 0f);
        assertEquals(0f, fragment.slideView.getTranslationY(), 0f);

        fragment.mFilterGroupTab.getTabAt(1).getCustomView().performClick();
        idle();
        assertEquals(1, fragment.mFilterGroupTab.getSelectedTabPosition());
        // The presenter's tab must agree with the tab bar.
        assertEquals(1, fragment.mPresenter.selectedTab);
        // The "Film" group starts with the fourth filter of the list.
        assertEquals(fragment.mFilterList.getChildAt(3).getLeft(), fragment.mFilterList.getScrollX());
    }

    @Test
    public void pipFilterTabPickedIsSelectedAgainOnNextOpen() {
        VideoEditActivity activity = openEditor();
        PipFilterFragment fragment = openTool(activity, PipFilterFragment.class);
        fragment.mFilterGroupTab.getTabAt(1).getCustomView().performClick();
        idle();
        assertEquals(fragment.mFilterList.getChildAt(3).getLeft(), fragment.mFilterList.getScrollX());
        // Closes the screen; the reopened one must come back on the tab picked here.
        activity.onBackPressed();

        PipFilterFragment reopened = openTool(activity, PipFilterFragment.class);
        assertEquals(1, reopened.mFilterGroupTab.getSelectedTabPosition());
        assertEquals(1, reopened.mPresenter.selectedTab);
    }

    @Test
    public void pipFilterPanelListsTheLibrarysFiltersAgainOnceItIsIn() {
        VideoEditActivity activity = openEditor();
        // Opens the screen by clicking the view tagged with its class name, as the editor's button
        // is.
        activity.getWindow().getDecorView().findViewWithTag(PipFilterFragment.class.getName()).performClick();
        // The screen is made at once, before its panel's entrance has run.
        activity.getSupportFragmentManager().executePendingTransactions();
        PipFilterFragment fragment = (PipFilterFragment) activity.getSupportFragmentManager().findFragmentByTag(PipFilterFragment.class.getName());
        // The data is emptied, and the idle must bring the list back to every item in the
        // repository.
        fragment.filterAdapter.setNewData(new ArrayList<>());
        idle();
        assertEquals(FilterRepository.INSTANCE.getItems().size(), fragment.filterAdapter.getData().size());
    }

    @Test
    public void pickedVideoFilterMovesToTheMiddleOfTheList() {
        VideoFilterFragment fragment = openTool(openEditor(), VideoFilterFragment.class);
        View picked = fragment.mFilterList.getChildAt(4);
        picked.performClick();
        idle();
        // Items are 60 dp wide; the expected scroll puts the picked item's centre at the list's
        // centre. With example numbers, left 240 px, list width 360 px and item width 60 px give
        // 240 - (360 - 60) / 2 = 90 px.
        int itemWidth = Math.round(60 * picked.getResources().getDisplayMetrics().density);
        assertEquals(picked.getLeft() - (fragment.mFilterList.getWidth() - itemWidth) / 2, fragment.mFilterList.getScrollX());
    }

    @Test
    public void unreadableSavedFilterStatesAreLogged() throws InterruptedException {
        // commit() writes the unparseable value before the screen opens and reads it.
        ResourceHelper.getPreferences(RuntimeEnvironment.getApplication()).edit().putString("FilterStateJson1", "{").commit();
        openTool(openEditor(), VideoFilterFragment.class);
        // The read happens off the main thread, so the test polls for the loader's log line.
        idleUntil(() -> ShadowLog.getLogsForTag("FilterInfoLoader").stream().anyMatch(log -> log.msg.startsWith("load exception")));
        assertTrue(ShadowLog.getLogsForTag("FilterInfoLoader").stream().anyMatch(log -> log.msg.startsWith("load exception")));
    }

    @Test
    public void resetPutsTheFirstFilterOnTheClip() {
        VideoFilterFragment fragment = openTool(openEditor(), VideoFilterFragment.class);
        // A different filter is picked first, so the reset has something to undo.
        fragment.mFilterList.getChildAt(4).performClick();
        fragment.getView().findViewById(R.id.btn_reset).performClick();
        idle();
        // After reset the clip's filter id is the list's first item's.
        assertEquals(fragment.filterAdapter.getItem(0).id, fragment.mPresenter.mediaClip.filterProperty.getId());
    }

    @Test
    public void applyPausesThePlayerAndTakesItUpAgainOnceTheFilterIsIn() throws InterruptedException {
        VideoFilterFragment fragment = openTool(openEditor(), VideoFilterFragment.class);
        PlayerController player = fragment.mPresenter.player;
        // restore() sets the state the apply button starts from.
        player.restore();
        fragment.getView().findViewById(R.id.btn_apply).performClick();
        // Right after the click the presenter is applying and the player is in state 2.
        assertTrue(fragment.mPresenter.isApplying && player.state == 2);
        idleUntil(() -> !fragment.mPresenter.isApplying);
        // Once applying ends, the player reaches state 3.
        assertEquals(3, player.state);
    }

    @Test
    public void pickedFilterDrawsItsLookupAtTheStrengthBarsAlpha() {
        VideoEditActivity activity = openEditor();
        VideoFilterFragment fragment = openTool(activity, VideoFilterFragment.class);
        fragment.mFilterList.getChildAt(4).performClick();
        // Progress 40 of 100 becomes an alpha of 0.4.
        fragment.mAdjustSeekBar.setProgress(40);
        ToneFilterGroup chain = activity.mPreviewRenderer.shaderFilter.filter;
        assertEquals(fragment.filterAdapter.getItem(4).lookup, fragment.mPresenter.mediaClip.filterProperty.getLookup());
        // The clip and the renderer's chain must both hold the picked filter's lookup.
        assertEquals(fragment.filterAdapter.getItem(4).lookup, chain.photoProperties.getLookup());
        // The overlay filter is the first of the merged filters.
        assertEquals(chain.overlayFilter, chain.mergedFilters.get(0));
        assertEquals(0.4f, chain.overlayFilter.alpha, 1e-6f);
    }
}
