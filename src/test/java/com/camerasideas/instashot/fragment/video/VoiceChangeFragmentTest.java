/*
 * Robolectric tests of the voice-change panel. open() puts one 1 s clip into an emptied project,
 * selects it, grants permissions, builds the editor activity and taps the voice button. It returns
 * the panel the fragment helper finds. Picking an effect shows "Loading", copies the effect's
 * sound into the cache on a background path and, once "Loaded", stores the path and type on the
 * clip and on the player controller. One test leaves the panel mid-load, the other checks that a
 * cached copy is reused.
 */
package com.camerasideas.instashot.fragment.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.camerasideas.instashot.MainActivity;
import com.camerasideas.instashot.R;
import com.camerasideas.instashot.VideoEditActivity;
import com.camerasideas.instashot.Waits;
import com.camerasideas.instashot.common.MediaClipManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import app.loader2.PlayerController;
import app.media.MediaClip;
import app.nav.FragmentHelper;

@RunWith(RobolectricTestRunner.class)
public class VoiceChangeFragmentTest {

    @Before
    public void clearProject() {
        // Clears the shared project so open() adds the only clip.
        MediaClipManager.getInstance(null).clips.clear();
    }

    static VoiceChangeFragment open(MediaClip clip) {
        // 1 s in microseconds.
        clip.endTime = 1_000_000L;
        MediaClipManager clips = MediaClipManager.getInstance(null);
        clips.add(0, clip);
        clips.selectedIndex = 0;
        // Granted up front so the activity starts without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MainActivity.PERMISSIONS);
        VideoEditActivity activity = Robolectric.buildActivity(VideoEditActivity.class).setup().get();
        activity.findViewById(R.id.btn_voice).performClick();
        // Idling commits the fragment transaction so the panel can be found.
        shadowOf(Looper.getMainLooper()).idle();
        return (VoiceChangeFragment) FragmentHelper.findFragment(activity, VoiceChangeFragment.class);
    }

    @Test
    public void leavingWhileAnEffectLoadsStillPutsItOnTheClip() {
        MediaClip clip = new MediaClip();
        VoiceChangeFragment panel = open(clip);
        // The second item corresponds to type 2, as checked below.
        panel.mRecyclerView.getChildAt(1).performClick();
        // Removes the panel at once while its load is still running.
        panel.getActivity().getSupportFragmentManager().popBackStackImmediate();
        // The load still reaches its end: the effect on the clip, and its state told.
        Waits.until(() -> clip.voiceChangeInfo.type == 2 && "Loaded".equals(panel.mStateView.getText().toString()));
    }

    @Test
    public void pickingAnEffectCopiesItsSoundOnceAndPutsItOnTheClip() throws Exception {
        MediaClip clip = new MediaClip();
        VoiceChangeFragment panel = open(clip);
        // Two effects are listed.
        assertEquals(2, panel.mAdapter.getItemCount());

        panel.mRecyclerView.getChildAt(0).performClick();
        // The state text changes at once on the tap, before the copy finishes.
        assertEquals("Loading", panel.mStateView.getText().toString());
        Waits.until(() -> "Loaded".equals(panel.mStateView.getText().toString()));
        File sound = new File(RuntimeEnvironment.getApplication().getCacheDir(), "voice_change_audio/echo.wav");
        assertEquals(sound.getPath(), clip.voiceChangeInfo.path);
        assertEquals(1, clip.voiceChangeInfo.type);
        // The copied file's full size, so the copy was complete.
        assertEquals(1644, sound.length());
        // The player controller's clip properties get the same path as the clip.
        assertEquals(sound.getPath(), PlayerController.getInstance().clipProperties.get(0).voiceChangeInfo.path);
        assertEquals(0, panel.mAdapter.selectedPosition);

        // A copy already in the cache is used as it is.
        Files.write(sound.toPath(), new byte[]{7});
        panel.mRecyclerView.getChildAt(0).performClick();
        Waits.until(() -> "Loaded".equals(panel.mStateView.getText().toString()));
        // The one-byte file is left as it was, so a copy already present is not replaced.
        assertTrue(sound.length() == 1);
    }
}
