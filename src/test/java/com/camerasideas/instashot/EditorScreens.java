package com.camerasideas.instashot;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.camerasideas.instashot.common.MediaClipManager;
import com.camerasideas.instashot.common.PipClipManager;

import java.util.function.BooleanSupplier;

import app.media.MediaClip;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Opens the video editor on one picked clip, and its screens through their tool buttons. */
public final class EditorScreens {

    public static VideoEditActivity openEditor() {
        MediaClipManager clips = MediaClipManager.getInstance(null);
        clips.clips.clear();
        MediaClip clip = new MediaClip();
        clip.endTime = 4_000_000L;
        clips.add(0, clip);
        clips.selectedIndex = 0;
        PipClipManager.getInstance(null).clips.clear();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MainActivity.PERMISSIONS);
        VideoEditActivity activity = Robolectric.buildActivity(VideoEditActivity.class).setup().get();
        idle();
        return activity;
    }

    /** Clicks the tool button that names the screen, and returns the screen it opened. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T openTool(VideoEditActivity activity, Class<T> screen) {
        activity.getWindow().getDecorView().findViewWithTag(screen.getName()).performClick();
        idle();
        return (T) activity.getSupportFragmentManager().findFragmentByTag(screen.getName());
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets background work finish and its results reach the main thread. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
    }
}
