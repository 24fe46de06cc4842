/*
 * Robolectric tests of the media picker, music import and font import screens, run against files
 * written to emulated external storage. setUp registers the media provider before each test. put
 * writes images, WAV audio or minimal MP4 box files with chosen sizes, durations and ages, and
 * open or openList shows a screen and then idles the main looper until its list has loaded. The
 * tests then read tab titles, adapter contents and row texts through tabs, names and texts, and
 * check ordering, filtering by type and folder, and the values taken from file headers.
 * PickerActionsTest reuses put, open and names.
 */
package com.camerasideas.appwall.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.android.providers.media.MediaProvider;
import com.camerasideas.instashot.EditorScreens;
import com.camerasideas.instashot.MainActivity;
import com.camerasideas.instashot.R;
import com.camerasideas.instashot.fragment.common.ImportFontFragment;
import com.camerasideas.instashot.VideoEditActivity;
import com.camerasideas.instashot.common.AudioClipInfo;
import com.camerasideas.instashot.fragment.video.AudioTrackFragment;
import com.camerasideas.instashot.fragment.video.LocalAudioFragment;
import com.camerasideas.instashot.fragment.video.MusicBrowserFragment;
import com.camerasideas.instashot.fragment.video.VideoPickerFragment;
import com.camerasideas.instashot.fragment.video.VideoTextFontPanel;
import com.camerasideas.instashot.fragment.video.VideoTextFragment;
import com.camerasideas.instashot.fragment.video.VideoTrackFragment;
import com.google.android.material.tabs.TabLayout;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Before;
import util.StorageUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.adapter.MediaItemAdapter;
import app.nav.FragmentHelper;
import app.loader2.PlayerController;
import model.BaseMediaItem;

@RunWith(RobolectricTestRunner.class)
public class MediaPickerTest {
    /**
     * One day in milliseconds.
     */
    static final long DAY = 24 * 3600 * 1000L;
    /**
     * Truncated to a whole second, so every time put sets is a multiple of 1000 ms and file ages
     * differ by whole days.
     */
    static final long NOW = System.currentTimeMillis() / 1000 * 1000;

    @Before
    public void setUp() {
        // Runs before each test, so MediaStore queries made by the screens are answered by this
        // provider.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
    }

    /** Writes an image of the given size, or an MP4 whose headers give its length and size. */
    public static void put(String path, int daysOld, long durationMs, int width, int height) throws IOException {
        // The path is relative to the external storage root. Parent folders are created so that
        // nested paths such as DCIM/Camera exist, and the last folder name is what appears as a
        // folder tab.
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        // The extension picks the format. .png and .wav are handled first, and every other name,
        // including .mp4, .m4a, .ttf, .OTF and .txt, gets the MP4 box layout.
        if (path.endsWith(".png")) {
            ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
        } else if (path.endsWith(".wav")) {
            // 8 kHz mono 16-bit: 16000 bytes a second.
            byte[] fmt = ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN).putShort((short) 1).putShort((short) 1)
                    .putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16).array();
            // At 16000 bytes a second there are 16 bytes of samples per millisecond, so 2000 ms
            // gives 32000 bytes of silence.
            int data = (int) (durationMs * 16);
            // The chunks run in this order: the RIFF header, WAVE with the fmt chunk and its
            // 16-byte length from le(16), then the data chunk with its byte count. All lengths are
            // little-endian.
            Files.write(file.toPath(), concat("RIFF".getBytes(StandardCharsets.US_ASCII), new byte[4],
                    "WAVEfmt ".getBytes(StandardCharsets.US_ASCII), le(16), fmt,
                    "data".getBytes(StandardCharsets.US_ASCII), le(data), new byte[data]));
        } else {
            // The movie header holds version and flags, creation and modification times, a
            // timescale of 1000 ticks a second, then the duration. The duration field is therefore
            // in milliseconds, so 65000 shows as 1:05. The rest of the 100 bytes stay zero.
            byte[] mvhd = ByteBuffer.allocate(100).putInt(0).putInt(0).putInt(0).putInt(1000).putInt((int) durationMs).array();
            // The track header is 84 bytes, with width and height at offsets 76 and 80 in 16.16
            // fixed point, hence the shift: 1280 is stored as 1280 × 65536.
            byte[] tkhd = ByteBuffer.allocate(84).putInt(76, width << 16).putInt(80, height << 16).array();
            // A zeroed ftyp box, then a moov box holding mvhd and a trak that holds tkhd.
            Files.write(file.toPath(), concat(box("ftyp", new byte[8]), box("moov", concat(box("mvhd", mvhd),
                    box("trak", box("tkhd", tkhd))))));
        }
        // Ages count whole days back from NOW, and every newest-first expectation below follows
        // these times.
        file.setLastModified(NOW - daysOld * DAY);
    }

    /**
     * A four-byte little-endian integer, as the RIFF length fields need.
     */
    static byte[] le(int value) {
        return ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(value).array();
    }

    /**
     * An MP4 box is a big-endian size that counts its own 8 header bytes, then the four-letter
     * type, then the content. For example, box("ftyp", new byte[8]) is 16 bytes long.
     */
    static byte[] box(String type, byte[] content) {
        return ByteBuffer.allocate(8 + content.length).putInt(8 + content.length)
                .put(type.getBytes(StandardCharsets.US_ASCII)).put(content).array();
    }

    /**
     * Joins the arrays in argument order. The output stream is in memory, so the IOException is
     * only declared.
     */
    static byte[] concat(byte[]... parts) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            out.write(part);
        }
        return out.toByteArray();
    }

    /**
     * Grants the home screen's permissions, clicks the given home button and idles, so the picker
     * fragment is committed into the full-screen container. It then checks every 10 ms, up to 1000
     * times (about 10 seconds), while the progress bar is visible. Each round idles the main
     * looper so results posted back from loading are delivered. After the limit it returns the
     * picker even if loading has not ended.
     */
    public static Fragment open(int entry) throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MainActivity.PERMISSIONS);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(entry).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment picker = activity.getSupportFragmentManager().findFragmentById(R.id.full_screen_fragment_container);
        View progress = picker.getView().findViewById(R.id.progress_bar);
        for (int i = 0; i < 1000 && progress.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return picker;
    }

    /** Shows the screen over the home screen until its list fills. */
    static RecyclerView.Adapter<?> openList(Fragment screen) throws InterruptedException {
        // Unlike open, this grants no permissions and adds the screen straight onto the container
        // under its class name. The cast needs the screen's root view to be a RecyclerView. The
        // wait stops at the first item or after about 10 seconds, so an empty adapter can come
        // back.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(R.id.full_screen_fragment_container, screen, screen.getClass().getName()).commitAllowingStateLoss();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.Adapter<?> adapter = ((RecyclerView) screen.getView()).getAdapter();
        for (int i = 0; i < 1000 && adapter.getItemCount() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return adapter;
    }

    /**
     * Reads only the rows attached to the list, which means laid-out rows rather than every
     * adapter item. Each row must hold a TextView with the given id.
     */
    static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    static List<String> tabs(TabLayout tabs) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            texts.add(tabs.getTabAt(i).getText().toString());
        }
        return texts;
    }

    /**
     * Takes the differ's current list, which is the whole submitted list whatever the layout
     * shows, and keeps only each file's name.
     */
    static List<String> names(MediaItemAdapter adapter) {
        List<String> names = new ArrayList<>();
        for (BaseMediaItem item : adapter.differ.getCurrentList()) {
            names.add(new File(item.path).getName());
        }
        return names;
    }

    @Test
    public void videoPickerListsMediaUnderRecentAndFoldersNewestFirst() throws Exception {
        // Ages in days: shot 0, VID_2 and IMG_3 1, clip 2, IMG_1 3.
        put("DCIM/Camera/IMG_1.png", 3, 0, 40, 30);
        put("DCIM/Camera/VID_2.mp4", 1, 65_000, 1280, 720);
        put("movies/clip.mp4", 2, 5_000, 640, 360);
        put("Pictures/Screenshots/shot.png", 0, 0, 20, 40);
        // As new as VID_2: the stable sort keeps the query's order, videos before images.
        put("DCIM/Camera/IMG_3.png", 1, 0, 10, 10);

        VideoSelectionCenterFragment picker = (VideoSelectionCenterFragment) open(R.id.btn_home_video);
        assertEquals(List.of("All", "Video", "Photo"), tabs(picker.mTypeTabLayout));
        assertEquals(List.of("Recent", "Camera", "movies", "Screenshots"), tabs(picker.mDirectoryTabLayout));
        // Recent holds every file from all three folders, newest first.
        assertEquals(List.of("shot.png", "VID_2.mp4", "IMG_3.png", "clip.mp4", "IMG_1.png"), names(picker.mAdapter));
        // Tab 1 is Camera, which narrows the list to its three files in the same order.
        picker.mDirectoryTabLayout.getTabAt(1).select();
        assertEquals(List.of("VID_2.mp4", "IMG_3.png", "IMG_1.png"), names(picker.mAdapter));
        // VID_2's 65000 ms are shown as minutes and seconds.
        assertEquals("1:05", ((TextView) picker.mRecyclerView.getChildAt(0).findViewById(R.id.text_duration)).getText());

        // The Video type tab rebuilds the folder tabs and drops Screenshots, which holds only an
        // image.
        picker.mTypeTabLayout.getTabAt(1).select();
        assertEquals(List.of("Recent", "Camera", "movies"), tabs(picker.mDirectoryTabLayout));
        assertEquals(List.of("VID_2.mp4", "clip.mp4"), names(picker.mAdapter));
        BaseMediaItem video = picker.mAdapter.differ.getCurrentList().get(0);
        // Width and height come from the tkhd box, and the duration from mvhd.
        assertEquals(List.of(1280, 720, 65_000L), List.of(video.width, video.height, video.duration));
    }

    @Test
    public void photoPickerListsOnlyImagesByFolder() throws Exception {
        put("DCIM/Camera/IMG_1.png", 3, 0, 40, 30);
        put("DCIM/Camera/VID_2.mp4", 1, 65_000, 1280, 720);
        put("Pictures/Screenshots/shot.png", 0, 0, 20, 40);

        ImageSelectionFragment picker = (ImageSelectionFragment) open(R.id.btn_home_photo);
        // Camera keeps its tab because of IMG_1, while VID_2 is left out of the grid.
        assertEquals(List.of("Recent", "Camera", "Screenshots"), tabs(picker.mDirectoryTabLayout));
        assertEquals(List.of("shot.png", "IMG_1.png"), names(picker.mAdapter));
        BaseMediaItem image = picker.mAdapter.differ.getCurrentList().get(0);
        // The title is the file name without its extension.
        assertEquals(List.of(20, 40, "shot"), List.of(image.width, image.height, image.title));
    }

    @Test
    public void musicImportListsTheAudioFound() throws Exception {
        put("Music/old.wav", 2, 2_000, 0, 0);
        put("Download/voice.m4a", 1, 65_000, 0, 0);
        put("DCIM/Camera/VID_2.mp4", 0, 5_000, 640, 360);

        LocalAudioFragment screen = EditorScreens.openTool(EditorScreens.openEditor(), LocalAudioFragment.class);
        // The list is the second child of the screen's root layout.
        RecyclerView list = (RecyclerView) ((android.view.ViewGroup) screen.getView()).getChildAt(1);
        EditorScreens.idleUntil(() -> list.getChildCount() > 0);
        assertEquals(View.GONE, screen.mProgressBar.getVisibility());
        // Only audio is listed, not the MP4 video. voice.m4a is a day newer than old.wav, so it
        // comes first.
        assertEquals(List.of("voice.m4a", "old.wav"), texts(list, android.R.id.text1));
        // 65000 ms reads as 1:05 and 2000 ms as 0:02.
        assertEquals(List.of("1:05", "0:02"), texts(list, android.R.id.text2));
        // The bucket name is old.wav's parent folder.
        assertEquals("Music", screen.adapter.getItem(1).bucketName);
    }

    @Test
    public void theMusicScreensVideoPickerListsOnlyTheVideosNewestFirst() throws Exception {
        put("DCIM/Camera/VID_2.mp4", 1, 5_000, 640, 360);
        put("movies/clip.mp4", 2, 3_000, 640, 360);
        put("DCIM/Camera/IMG_1.png", 0, 0, 40, 30);
        VideoEditActivity editor = EditorScreens.openEditor();
        // The audio-from-video button opens a VideoPickerFragment tagged with its class name.
        EditorScreens.openTool(editor, LocalAudioFragment.class).getView().findViewById(R.id.btn_audio_from_video).performClick();
        EditorScreens.idle();
        VideoPickerFragment picker = (VideoPickerFragment) editor.getSupportFragmentManager().findFragmentByTag(VideoPickerFragment.class.getName());
        // Waits for exactly the two videos. The newer PNG is not among them.
        EditorScreens.idleUntil(() -> picker.mAdapter.getItemCount() == 2);
        assertEquals(List.of("VID_2.mp4", "clip.mp4"), names(picker.mAdapter));
    }

    @Test
    public void musicPickedInTheBrowserGoesOnTheAudioTrackAndOpensItsTools() throws Exception {
        put("Music/song.wav", 0, 3_000, 0, 0);
        VideoEditActivity editor = EditorScreens.openEditor();
        AudioTrackFragment track = EditorScreens.openTool(editor, AudioTrackFragment.class);
        MusicBrowserFragment browser = EditorScreens.openTool(editor, MusicBrowserFragment.class);
        browser.getView().findViewById(R.id.btn_import_music).performClick();
        EditorScreens.idle();
        // The import button puts the music list into the browser's own child fragment manager.
        LocalAudioFragment music = (LocalAudioFragment) browser.getChildFragmentManager().findFragmentById(R.id.music_list_container);
        RecyclerView list = (RecyclerView) ((android.view.ViewGroup) music.getView()).getChildAt(1);
        EditorScreens.idleUntil(() -> list.getChildCount() > 0);

        list.getChildAt(0).performClick();
        EditorScreens.idle();

        AudioClipInfo clip = track.mPresenter.audioClipManager.getClip(track.mPresenter.selectedIndex);
        // The 3000 ms file ends its cut at 3 000 000, a thousand units per millisecond.
        assertEquals(List.of("song.wav", 3_000_000L), List.of(clip.name, clip.cutEnd));
        assertTrue(PlayerController.getInstance().audioClips.contains(clip));
        // Picking closes the browser and leaves the video track's tools menu and timeline visible.
        assertNull(editor.getSupportFragmentManager().findFragmentByTag(MusicBrowserFragment.class.getName()));
        VideoTrackFragment tools = (VideoTrackFragment) editor.getSupportFragmentManager().findFragmentByTag(VideoTrackFragment.class.getName());
        assertEquals(List.of(View.VISIBLE, View.VISIBLE), List.of(tools.mToolsMenu.getVisibility(), tools.mTimeline.getVisibility()));
    }

    @Test
    public void fontImportListsFontFilesOnly() throws Exception {
        // Font files match by extension in either letter case. The text file is left out.
        put("Fonts/Serif.ttf", 1, 0, 0, 0);
        put("Download/Bold.OTF", 0, 0, 0, 0);
        put("Download/notes.txt", 0, 0, 0, 0);

        ImportFontFragment screen = new ImportFontFragment();
        openList(screen);
        assertEquals(List.of("Bold.OTF", "Serif.ttf"), texts((RecyclerView) screen.getView(), android.R.id.text1));
    }

    @Test
    public void aFontImportedFromTheTextFontPanelIsCopiedIntoTheAppAndJoinsItsFontList() throws Exception {
        put("Download/Bold.OTF", 0, 0, 0, 0);
        VideoEditActivity editor = EditorScreens.openEditor();
        EditorScreens.openTool(editor, VideoTextFragment.class).mTextFontBtn.performClick();
        EditorScreens.idle();
        VideoTextFontPanel panel = (VideoTextFontPanel) FragmentHelper.findFragment(editor, VideoTextFontPanel.class);
        panel.getView().findViewById(R.id.btn_import_font).performClick();
        EditorScreens.idle();
        ImportFontFragment screen = (ImportFontFragment) FragmentHelper.findFragment(editor, ImportFontFragment.class);
        RecyclerView list = (RecyclerView) screen.getView();
        EditorScreens.idleUntil(() -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        // Waits until picking has removed the import screen.
        EditorScreens.idleUntil(() -> !screen.isAdded());
        assertFalse(screen.isAdded());
        // The picked font is copied into font/import under the app's root directory. The panel's
        // row for it is tagged with the copied path.
        File font = new File(StorageUtils.getRootDir(RuntimeEnvironment.getApplication()), "font/import/Bold.OTF");
        assertTrue(font.isFile());
        assertEquals("Bold.OTF", ((TextView) panel.mFontList.findViewWithTag(font.getPath())).getText().toString());
    }

    @Test
    public void emptyStorageShowsNoFolders() throws Exception {
        // With no files the loader still finishes and hides the progress bar, and not even a
        // Recent tab is made.
        VideoSelectionCenterFragment picker = (VideoSelectionCenterFragment) open(R.id.btn_home_video);
        assertEquals(View.GONE, picker.mProgressBar.getVisibility());
        assertEquals(List.of(), tabs(picker.mDirectoryTabLayout));
        assertEquals(List.of(), names(picker.mAdapter));
    }
}
