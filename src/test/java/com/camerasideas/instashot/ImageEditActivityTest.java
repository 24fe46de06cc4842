package com.camerasideas.instashot;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.camerasideas.instashot.fragment.image.ImageEffectFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The photo editor's tool screens, opened from the home screen's collage entry. */
@RunWith(RobolectricTestRunner.class)
public class ImageEditActivityTest {

    private ImageEditActivity openEditor() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MainActivity.PERMISSIONS);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.btn_home_collage).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        ImageEditActivity editor = Robolectric.buildActivity(ImageEditActivity.class, intent).setup().get();
        idle();
        return editor;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T openTool(ImageEditActivity editor, int buttonId, Class<T> cls) {
        editor.findViewById(buttonId).performClick();
        idle();
        return (T) editor.getSupportFragmentManager().findFragmentByTag(cls.getName());
    }

    @Test
    public void effectTabsSelectTheirGroup() {
        ImageEffectFragment effect = openTool(openEditor(), R.id.btn_effect, ImageEffectFragment.class);
        assertEquals(0, effect.mTabLayout.getSelectedTabPosition());
        effect.mTabLayout.getTabAt(2).select();
        idle();
        assertEquals(2, effect.mPresenter.selectedTab);
        assertEquals(2, effect.mTabLayout.getSelectedTabPosition());
    }
}
