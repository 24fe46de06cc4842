/*
 * Robolectric tests of the video and photo pickers' actions, reusing MediaPickerTest's put, open
 * and names helpers. They cover the system chooser's type and request code for each type tab, and
 * the chooser and reload being held back while the progress bar shows. They also cover reload
 * picking up new files, the folder list dropping over the grid, a tapped photo opening, and a file
 * picked with Files joining the project. setUp registers the media provider before each test, and
 * each test opens a picker from the home screen.
 */
package com.camerasideas.appwall.fragment;

import static com.camerasideas.appwall.fragment.MediaPickerTest.names;
import static com.camerasideas.appwall.fragment.MediaPickerTest.open;
import static com.camerasideas.appwall.fragment.MediaPickerTest.put;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.android.providers.media.MediaProvider;
import com.camerasideas.instashot.R;
import com.camerasideas.instashot.VideoEditActivity;
import com.camerasideas.instashot.common.MediaClipManager;
import com.camerasideas.instashot.Waits;

import java.io.File;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

/** The video picker's system chooser, reload, folder list and picked-file import. */
@RunWith(RobolectricTestRunner.class)
public class PickerActionsTest {

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
    }

    /**
     * Selects the type tab, clicks the chooser and returns what was started for a result, or null
     * when nothing was started.
     */
    private static ShadowActivity.IntentForResult choose(VideoSelectionCenterFragment picker, int typeTab) throws Exception {
        picker.mTypeTabLayout.getTabAt(typeTab).select();
        picker.getView().findViewById(R.id.btn_system_chooser).performClick();
        return shadowOf(picker.getActivity()).getNextStartedActivityForResult();
    }

    @Test
    public void chooserAsksForTheTabsTypeWithItsRequestCode() throws Exception {
        VideoSelectionCenterFragment picker = (VideoSelectionCenterFragment) open(R.id.btn_home_video);
        ShadowActivity.IntentForResult video = choose(picker, 1);
        assertEquals(Intent.ACTION_GET_CONTENT, video.intent.getAction());
        assertEquals("video/*", video.intent.getType());
        assertEquals(7, video.requestCode);
        Thread.sleep(1100);
        ShadowActivity.IntentForResult photo = choose(picker, 2);
        assertEquals("image/*", photo.intent.getType());
        assertEquals(5, photo.requestCode);
        Thread.sleep(1100);
        ShadowActivity.IntentForResult any = choose(picker, 0);
        assertEquals("*/*", any.intent.getType());
        assertEquals(5, any.requestCode);
    }

    @Test
    public void chooserAndReloadWaitWhileTheListLoads() throws Exception {
        VideoSelectionCenterFragment picker = (VideoSelectionCenterFragment) open(R.id.btn_home_video);
        // A visible progress bar stands for a load in progress. The chooser then starts nothing,
        // and reload leaves the list empty even though a file was added.
        picker.mProgressBar.setVisibility(View.VISIBLE);
        assertNull(choose(picker, 1));
        put("DCIM/Camera/late.png", 0, 0, 10, 10);
        picker.getView().findViewById(R.id.btn_reload).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(), names(picker.mAdapter));
    }

    @Test
    public void reloadListsWhatWasAddedSinceTheScreenOpened() throws Exception {
        VideoSelectionCenterFragment picker = (VideoSelectionCenterFragment) open(R.id.btn_home_video);
        // The file is written after open has loaded. Waits.until polls until reload brings it in.
        put("DCIM/Camera/late.png", 0, 0, 10, 10);
        picker.getView().findViewById(R.id.btn_reload).performClick();
        Waits.until(() -> names(picker.mAdapter).contains("late.png"));
    }

    @Test
    public void folderListExpandsOverTheGridAndPicksAFolder() throws Exception {
        put("DCIM/Camera/IMG_1.png", 1, 0, 10, 10);
        put("Pictures/Screenshots/shot.png", 0, 0, 10, 10);
        VideoSelectionCenterFragment picker = (VideoSelectionCenterFragment) open(R.id.btn_home_video);
        // Tapping the header dims the grid to 0.3 and shows the folder list at one 48 dp row per
        // folder, rounded to pixels. At density 2 that is 3 × 96 = 288.
        picker.getView().findViewById(R.id.directory_header).performClick();
        assertEquals(0.3f, picker.mRecyclerView.getAlpha(), 0f);
        View list = picker.getView().findViewById(R.id.directory_list);
        assertEquals(View.VISIBLE, list.getVisibility());
        // One row a folder: Recent, Camera and Screenshots.
        assertEquals(3 * Math.round(48 * picker.getResources().getDisplayMetrics().density), list.getLayoutParams().height);
        shadowOf(Looper.getMainLooper()).idle();
        // Row 1 comes after Recent. Picking it selects the matching tab, hides the list and
        // restores full opacity.
        TextView camera = (TextView) ((androidx.recyclerview.widget.RecyclerView) list).getChildAt(1);
        assertEquals("Camera", camera.getText().toString());
        camera.performClick();
        assertEquals(1, picker.mDirectoryTabLayout.getSelectedTabPosition());
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(1f, picker.mRecyclerView.getAlpha(), 0f);
    }

    @Test
    public void aTappedPhotoOpensInTheEditor() throws Exception {
        put("DCIM/Camera/IMG_1.png", 1, 0, 10, 10);
        ImageSelectionFragment picker = (ImageSelectionFragment) open(R.id.btn_home_photo);
        androidx.recyclerview.widget.RecyclerView grid = picker.getView().findViewById(R.id.recycler_view);
        grid.getChildAt(0).performClick();
        // The editor intent carries the tapped file's path.
        Intent intent = shadowOf(picker.getActivity()).getNextStartedActivity();
        assertEquals(com.camerasideas.instashot.ImageEditActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getData().getPath().endsWith("DCIM/Camera/IMG_1.png"));
    }

    @Test
    public void aFilePickedWithFilesIsAddedToTheProjectAndJoinsTheList() throws Exception {
        VideoSelectionCenterFragment picker = (VideoSelectionCenterFragment) open(R.id.btn_home_video);
        put("Download/picked.mp4", 0, 2_000, 64, 64);
        File picked = new File(Environment.getExternalStorageDirectory(), "Download/picked.mp4");
        // The shadow retriever returns only metadata registered for a path, so the 2000 ms
        // duration is registered here.
        ShadowMediaMetadataRetriever.addMetadata(picked.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        // Code 7 is the video chooser's. The test waits until the file is both in the grid and the
        // only clip in the project, then expects the video editor to start.
        picker.onActivityResult(7, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        MediaClipManager clips = MediaClipManager.getInstance(null);
        Waits.until(() -> names(picker.mAdapter).contains("picked.mp4") && clips.size() == 1);
        assertEquals(picked.getPath(), clips.getClip(0).path);
        assertEquals(VideoEditActivity.class.getName(), shadowOf(picker.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }
}
