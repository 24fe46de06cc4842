/*
 * Robolectric tests that drive the video picker, from the home screen and from the editor's
 * Replace action, and then check what lands in the shared clip managers and the player. Each test
 * first lists a file with MediaPickerTest.put. Some tests also register a duration through
 * ShadowMediaMetadataRetriever, and that registration decides whether the import succeeds or
 * fails. The test then taps the picker's first item through pick or replaceSecondClip. Results are
 * read back from the getInstance singletons MediaClipManager, PipClipManager and PlayerController,
 * so setUp clears the clip list to keep one test's clips out of the next.
 */
package com.camerasideas.appwall.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import com.android.providers.media.MediaProvider;
import com.camerasideas.instashot.R;
import com.camerasideas.instashot.VideoEditActivity;
import com.camerasideas.instashot.Waits;
import com.camerasideas.instashot.common.MediaClipManager;
import com.camerasideas.instashot.common.PipClip;
import com.camerasideas.instashot.common.PipClipManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import app.loader2.PlayerController;

import android.content.Intent;

@RunWith(RobolectricTestRunner.class)
public class VideoImportTest {

    @Before
    public void setUp() {
        // Registers MediaProvider under the MediaStore authority, so the picker's MediaStore
        // queries reach a provider inside the test.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        MediaClipManager.getInstance(null).clips.clear();
    }

    /**
     * Opens the picker from the home video button and taps its first item. It then returns
     * whichever activity the app started next, which is null when the import started nothing.
     */
    private static Intent pick(String path) throws Exception {
        VideoSelectionCenterFragment picker = (VideoSelectionCenterFragment) MediaPickerTest.open(R.id.btn_home_video);
        picker.mRecyclerView.getChildAt(0).performClick();
        MediaClipManager clips = MediaClipManager.getInstance(null);
        // Waits for either outcome, a clip added or a toast shown, so the same helper serves both
        // the success tests and the failure tests.
        Waits.until(() -> clips.size() > 0 || ShadowToast.getLatestToast() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void pickingAVideoPutsItInTheProjectAndOpensTheEditor() throws Exception {
        MediaPickerTest.put("DCIM/Camera/VID_2.mp4", 1, 5_000, 640, 360);
        String path = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/VID_2.mp4").getPath();
        // The registered duration is what lets the import read the file;
        // aVideoTheEngineCantReadIsNotImported lists the same file without it, and that import
        // fails.
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "5000");
        Intent editor = pick(path);
        assertEquals(VideoEditActivity.class.getName(), editor.getComponent().getClassName());
        MediaClipManager clips = MediaClipManager.getInstance(null);
        assertEquals(path, clips.getSelectedClip().path);
        // A duration of "5000" milliseconds comes back as 5_000_000, so endTime is held in
        // microseconds.
        assertEquals(5_000_000L, clips.getSelectedClip().endTime);
    }

    @Test
    public void aSecondProjectFromHomeHoldsOnlyItsOwnClip() throws Exception {
        MediaPickerTest.put("DCIM/Camera/IMG_1.png", 1, 0, 10, 10);
        pick(null);
        // A picture-in-picture clip is added to the first project and passed to the manager's
        // observer, as an added clip would be, so the player can hold it before the second pick.
        PipClip pip = new PipClip(new app.media.MediaClip());
        PipClipManager.getInstance(null).clips.add(pip);
        PipClipManager.getInstance(null).observer.onClipChanged(pip);
        MediaPickerTest.put("DCIM/Camera/IMG_2.png", 0, 0, 10, 10);
        pick(null);
        MediaClipManager clips = MediaClipManager.getInstance(null);
        assertEquals(1, clips.size());
        // The second project must drop both the clip list entry and every player entry whose data
        // is that clip's media.
        assertTrue(PipClipManager.getInstance(null).clips.isEmpty() && PlayerController.getInstance().clipProperties.stream().noneMatch(p -> p != null && p.mData == pip.mediaInfo));
        assertEquals(new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/IMG_2.png").getPath(), clips.getClip(0).path);
    }

    @Test
    public void pickingAPhotoKeepsItsSizeForTheProjectsRatio() throws Exception {
        MediaPickerTest.put("DCIM/Camera/IMG_1.png", 1, 0, 40, 30);
        pick(null);
        MediaClipManager clips = MediaClipManager.getInstance(null);
        // 40x30 gives a ratio of 40/30, which is 4/3f. The expected list mixes Integer and Float
        // values, so List.equals passes only when width and height stay ints and the ratio is a
        // float.
        assertEquals(List.of(40, 30, 4 / 3f), List.of(clips.getSelectedClip().videoFileInfo.width,
                clips.getSelectedClip().videoFileInfo.height, clips.getRatio()));
    }

    @Test
    public void aVideoTheEngineCantReadIsNotImported() throws Exception {
        MediaPickerTest.put("DCIM/Camera/VID_2.mp4", 1, 5_000, 640, 360);
        // No duration is registered here, so the editor is never started, pick returns null and
        // the failure toast is the only outcome.
        assertNull(pick("DCIM/Camera/VID_2.mp4"));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.import_failed), ShadowToast.getTextOfLatestToast());
        assertEquals(0, MediaClipManager.getInstance(null).size());
    }

    @Test
    public void replacingAClipPutsThePickedVideoInItsPlaceAndSeeksThere() throws Exception {
        MediaPickerTest.put("DCIM/Camera/VID_2.mp4", 1, 5_000, 640, 360);
        String path = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/VID_2.mp4").getPath();
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "5000");
        // A non-zero starting position lets the last assertion show that the replace moved the
        // player.
        app.loader2.PlayerController.getInstance().currentPosition = 700_000L;
        MediaClipManager clips = replaceSecondClip(path);
        assertEquals(2, clips.size());
        assertEquals(5_000_000L, clips.getClip(1).endTime);
        // Both seeded clips end at 1_000_000, so the first clip fills the timeline up to 1_000_000
        // and the replacement in slot 1 starts there.
        assertEquals(1_000_000L, clips.getClip(1).timelineStart);
        // The player's entry at index 1 must hold the new clip's path, not only the clip manager's
        // entry.
        assertEquals(path, ((app.media.MediaClip) app.loader2.PlayerController.getInstance().clipProperties.get(1).mData).path);
        assertEquals(0L, app.loader2.PlayerController.getInstance().currentPosition);
    }

    /** Editor with two clips, the second selected → Replace → taps the picker's first item. */
    private static MediaClipManager replaceSecondClip(String path) throws Exception {
        MediaClipManager clips = MediaClipManager.getInstance(null);
        // Appends two one-second clips in order, so the list is /a.mp4 then /b.mp4.
        for (String old : new String[]{"/a.mp4", "/b.mp4"}) {
            app.media.MediaClip clip = new app.media.MediaClip();
            clip.path = old;
            clip.endTime = 1_000_000L;
            clips.add(clips.size(), clip);
        }
        // Selecting index 1 makes Replace act on the second clip.
        clips.selectedIndex = 1;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(com.camerasideas.instashot.MainActivity.PERMISSIONS);
        VideoEditActivity editor = Robolectric.buildActivity(VideoEditActivity.class).setup().get();
        editor.findViewById(R.id.btn_clip_edit).performClick();
        // Drains the main looper so the clip edit screen's transaction has run before its Replace
        // button is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        editor.findViewById(R.id.btn_replace).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        VideoSelectionCenterFragment picker = (VideoSelectionCenterFragment) app.nav.FragmentHelper.findFragment(editor, VideoSelectionCenterFragment.class);
        // The picker fills its list after it is shown, so the test waits for a child before
        // tapping it.
        Waits.until(() -> picker.mRecyclerView.getChildCount() > 0);
        picker.mRecyclerView.getChildAt(0).performClick();
        // Waits for both the swap into slot 1 and the picker being removed, so callers see the
        // finished state.
        Waits.until(() -> path.equals(clips.getClip(1).path) && app.nav.FragmentHelper.findFragment(editor, VideoSelectionCenterFragment.class) == null);
        return clips;
    }

    @Test
    public void replacingAClipWithAPictureMakesItAStillClipAsOnImport() throws Exception {
        MediaPickerTest.put("DCIM/Camera/IMG_1.png", 1, 0, 40, 30);
        MediaClipManager clips = replaceSecondClip(new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/IMG_1.png").getPath());
        // A picture put in place of a clip gets the same 3_000_000 end time and size as a picture
        // picked on import.
        assertEquals(List.of(2, 3_000_000L, 40, 30), List.of(clips.size(), clips.getClip(1).endTime,
                clips.getClip(1).videoFileInfo.width, clips.getClip(1).videoFileInfo.height));
    }
}
