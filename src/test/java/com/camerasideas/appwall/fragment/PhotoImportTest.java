/*
 * Robolectric tests of photos coming back from the system file picker opened on the photo picker
 * screen. openPicker must run first: it opens the picker from the home screen and sets the home
 * and picker fields. awaitStarted then polls the home activity for the next activity it starts.
 * One test returns two picked files and expects the photo editor to open on the last one; the
 * other hands the picker a web URI and expects nothing to start.
 */
package com.camerasideas.appwall.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.camerasideas.instashot.ImageEditActivity;
import com.camerasideas.instashot.MainActivity;
import com.camerasideas.instashot.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** Photos picked with the system file picker from the photo picker screen. */
@RunWith(RobolectricTestRunner.class)
public class PhotoImportTest {

    /**
     * Both are set by openPicker, which finds the picker by its class-name tag.
     */
    private MainActivity home;
    private ImageSelectionFragment picker;

    private void openPicker() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MainActivity.PERMISSIONS);
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.btn_home_photo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        picker = (ImageSelectionFragment) home.getSupportFragmentManager().findFragmentByTag(ImageSelectionFragment.class.getName());
    }

    /**
     * Idles the main looper before each check so that posted work can start an activity. It gives
     * up after 300 rounds of 10 ms, about 3 seconds, and returns null, which the negative test
     * relies on.
     */
    private Intent awaitStarted() throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(home).getNextStartedActivity();
            if (started != null) {
                return started;
            }
            Thread.sleep(10);
        }
        return null;
    }

    @Test
    public void theLastFilePickedWithFilesOpensInTheEditor() throws Exception {
        // Each file holds a single byte. The test checks only the path handed to the editor.
        File first = new File(RuntimeEnvironment.getApplication().getCacheDir(), "first.jpg");
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        for (File file : new File[]{first, photo}) {
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(1);
            }
        }
        openPicker();
        picker.getView().findViewById(R.id.btn_system_chooser).performClick();
        Intent files = shadowOf(home).getNextStartedActivity();
        assertEquals("image/*", files.getType());
        // Two clip items, first then photo. The editor is expected to open on the last one.
        ClipData picked = ClipData.newRawUri("", Uri.fromFile(first));
        picked.addItem(new ClipData.Item(Uri.fromFile(photo)));
        Intent result = new Intent();
        result.setClipData(picked);
        // The result goes to the home activity, which hosts the picker fragment.
        shadowOf(home).receiveResult(files, Activity.RESULT_OK, result);
        Intent editor = awaitStarted();
        assertEquals(ImageEditActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(photo.getPath(), editor.getData().getPath());
    }

    @Test
    public void pickedUriWithoutAFileOpensNothing() throws Exception {
        openPicker();
        // Request code 5 is the one the chooser uses for photos. The https URI names no local
        // file.
        picker.onActivityResult(5, Activity.RESULT_OK, new Intent().setData(Uri.parse("https://example.org/photo.jpg")));
        assertNull(awaitStarted());
    }
}
