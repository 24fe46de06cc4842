/*
 * Drives the drafts screen that home's drafts entry opens, as a user would, and checks both the
 * screen and the files behind it. Helpers write profile JSON into .video_draft and .image_draft
 * with chosen modification times, open the screen, read rows and open a row's menu. waitFor polls
 * the main looper until a condition holds. The tests cover ordering and the recent list, copying
 * video and photo drafts, broken drafts, waiting on a draft being saved, opening drafts into the
 * editors, size warnings, rename, delete, help, and projects left in the editors that return as
 * drafts. Several tests clear the shared singletons they depend on.
 */
package app.draft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.camerasideas.instashot.ImageEditActivity;
import com.camerasideas.instashot.MainActivity;
import com.camerasideas.instashot.R;
import com.camerasideas.instashot.VideoEditActivity;
import com.camerasideas.instashot.common.MediaClipManager;
import com.camerasideas.instashot.common.PipClip;
import com.camerasideas.instashot.common.PipClipManager;
import com.camerasideas.instashot.fragment.common.DraftSelectionFragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.loader2.PlayerController;
import app.task2.ResourceHelper;
import app.workspace.DraftSaveState;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

/** The drafts screen opened from the home screen's drafts entry, driven as a user would. */
@RunWith(RobolectricTestRunner.class)
public class DraftScreensTest {
    final Context context = RuntimeEnvironment.getApplication();
    /**
     * Set by each openDrafts, so a test can take that home activity through its lifecycle again,
     * as a return from the editor does.
     */
    ActivityController<MainActivity> homeController;

    /**
     * Creates the folder, writes the JSON as UTF-8 and sets the modification time. The drafts
     * screen uses that time to list drafts newest first.
     */
    static File write(File folder, String file, String json, long modified) throws Exception {
        folder.mkdirs();
        File profile = new File(folder, file);
        Files.write(profile.toPath(), json.getBytes(StandardCharsets.UTF_8));
        profile.setLastModified(modified);
        return profile;
    }

    /**
     * A minimal video profile: a name, an open count of 2, and empty item and audio sections. Each
     * section is a JSON array held as a string under json.
     */
    File videoDraft(String file, String name, long modified) throws Exception {
        return write(new File(context.getFilesDir(), ".video_draft"), file,
                "{\"name\":\"" + name + "\",\"openCount\":2,\"itemConfig\":{\"json\":\"[]\"},\"audioConfig\":{\"json\":\"[]\"}}", modified);
    }

    /**
     * A minimal photo profile, keyed by title rather than name, with an empty item container.
     */
    File photoDraft(String file, String title, long modified) throws Exception {
        return write(new File(context.getFilesDir(), ".image_draft"), file,
                "{\"title\":\"" + title + "\",\"openCount\":0,\"itemConfig\":{\"container\":{\"items\":[]}}}", modified);
    }

    /**
     * Polls up to 1000 times, sleeping 10 ms and idling the main looper each time, so that
     * background work can post its results. If the condition still fails after about ten seconds,
     * the test fails with "timed out".
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Opens the drafts screen from home; it shows the video drafts first. */
    View openDrafts(MainActivity[] started) throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MainActivity.PERMISSIONS);
        homeController = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = homeController.get();
        // The home activity goes back to the caller through started[0], so tests can read the
        // activities it starts.
        started[0] = activity;
        activity.findViewById(R.id.btn_home_draft).performClick();
        // Idling lets the fragment transaction run, so the drafts screen is attached before it is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment screen = activity.getSupportFragmentManager().findFragmentById(R.id.full_screen_fragment_container);
        assertTrue(screen instanceof DraftSelectionFragment);
        return screen.getView();
    }

    static ViewGroup list(View screen, int id) {
        return screen.findViewById(id);
    }

    /**
     * Reads a row's draft name from its laid-out view, so only rows that currently exist as
     * children can be read.
     */
    static String name(ViewGroup list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.draft_name)).getText().toString();
    }

    /**
     * Depth-first search for the first EditText under a view. It is used to reach the rename field
     * inside a dialog's decor view, and returns null if there is none.
     */
    static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Opens a row's menu, checks that the edit panel is visible, then taps the given action in
     * that panel.
     */
    static void menu(View screen, int row, int action) {
        View item = list(screen, R.id.all_draft_list).getChildAt(row);
        // A photo draft's row has its own menu button.
        View more = item.findViewById(R.id.btn_draft_more);
        (more != null ? more : item.findViewById(R.id.btn_image_draft_more)).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.draft_edit_layout).getVisibility());
        screen.findViewById(action).performClick();
    }

    @Test
    public void listsDraftsNewestFirstWithTheRecentOnTop() throws Exception {
        videoDraft("Draft_a.profile", "Beach", 1_000_000L);
        videoDraft("Draft_b.profile", "Party", 2_000_000L);
        photoDraft("Draft_c.profile", "Portrait", 1_000_000L);
        View screen = openDrafts(new MainActivity[1]);
        ViewGroup all = list(screen, R.id.all_draft_list);
        // Only the two video drafts show at first. The photo draft appears only after the photo
        // tab is chosen below.
        waitFor(() -> all.getChildCount() == 2);
        assertEquals("Party", name(all, 0));
        assertEquals("Beach", name(all, 1));
        assertEquals(2, list(screen, R.id.recent_draft_list).getChildCount());
        // The summary counts all drafts of the shown kind, here 2.
        assertEquals("All drafts (2)", ((TextView) screen.findViewById(R.id.draft_summary)).getText().toString());

        screen.findViewById(R.id.btn_photo_draft).performClick();
        waitFor(() -> list(screen, R.id.all_draft_list).getChildCount() == 1);
        assertEquals("Portrait", name(list(screen, R.id.all_draft_list), 0));
    }

    @Test
    public void copyingAVideoDraftRewritesItsPathsAndCopiesItsFiles() throws Exception {
        videoDraft("Draft_b.profile", "Party", 2_000_000L);
        // A voice recording outside the draft's folders, referred to by absolute path from the
        // audio section.
        File record = write(new File(context.getFilesDir(), ".record"), "voice.wav", "voice", 1_000L);
        // A sticker in a cache folder named after the source draft, Draft_a. The copy must
        // duplicate it under its own name.
        write(new File(context.getCacheDir(), ".giphycp/Draft_a"), "sticker.gif", "gif", 1_000L);
        JsonArray items = new JsonArray();
        JsonObject clip = new JsonObject();
        JsonArray paths = new JsonArray();
        // AI_3 holds a list of paths and AI_4 a single path, both under the source name Draft_a,
        // so the copy must rewrite both to its own name.
        paths.add("/drafts/Draft_a/clip.mp4");
        clip.add("AI_3", paths);
        clip.addProperty("AI_4", "/drafts/Draft_a/cover.jpg");
        items.add(clip);
        JsonArray audio = new JsonArray();
        JsonObject voice = new JsonObject();
        voice.addProperty("ACI_1", record.getPath());
        audio.add(voice);
        JsonObject profile = new JsonObject();
        profile.addProperty("name", "Beach");
        profile.add("itemConfig", section(items));
        profile.add("audioConfig", section(audio));
        write(new File(context.getFilesDir(), ".video_draft"), "Draft_a.profile", profile.toString(), 1_000_000L);
        View screen = openDrafts(new MainActivity[1]);
        waitFor(() -> list(screen, R.id.all_draft_list).getChildCount() == 2);

        // Row 1 is Beach, since Party is newer.
        menu(screen, 1, R.id.btn_copy_draft);
        waitFor(() -> list(screen, R.id.all_draft_list).getChildCount() == 3);
        assertEquals("Beach(1)", name(list(screen, R.id.all_draft_list), 0));
        // The app chooses the copy's file name, so the copy is found as the only profile besides
        // the two written.
        File[] copies = new File(context.getFilesDir(), ".video_draft").listFiles((d, n) -> !n.equals("Draft_a.profile") && !n.equals("Draft_b.profile"));
        assertEquals(1, copies.length);
        String copyName = copies[0].getName().replace(".profile", "");
        JsonObject copy = JsonParser.parseString(new String(Files.readAllBytes(copies[0].toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject copyClip = JsonParser.parseString(copy.getAsJsonObject("itemConfig").get("json").getAsString()).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("/drafts/" + copyName + "/clip.mp4", copyClip.getAsJsonArray("AI_3").get(0).getAsString());
        assertEquals("/drafts/" + copyName + "/cover.jpg", copyClip.get("AI_4").getAsString());
        String copyRecord = JsonParser.parseString(copy.getAsJsonObject("audioConfig").get("json").getAsString())
                .getAsJsonArray().get(0).getAsJsonObject().get("ACI_1").getAsString();
        // The recording is not shared: the copy points at a new file holding the same bytes.
        assertFalse(copyRecord.equals(record.getPath()));
        assertEquals("voice", new String(Files.readAllBytes(new File(copyRecord).toPath()), StandardCharsets.UTF_8));
        assertTrue(new File(context.getCacheDir(), ".giphycp/" + copyName + "/sticker.gif").exists());
    }

    @Test
    public void copyingAVideoDraftPutsTheCopyOnTopAndMarksWhatTheDraftUsesAsUsedByTheCopy() throws Exception {
        File beach = videoDraft("Draft_a.profile", "Beach", 1_000_000L);
        videoDraft("Draft_b.profile", "Party", 2_000_000L);
        videoDraft("Draft_c.profile", "Trip", 3_000_000L);
        // reverse_info lists a reversed clip owned by Beach's profile path, and smooth_video_info
        // has a record whose draftPaths hold that path. Both are expected to gain the copy.
        write(context.getFilesDir(), "reverse_info.json", "[{\"path\":\"/r/clip.mp4\",\"owners\":[\"" + beach.getPath() + "\"]}]", 1_000L);
        write(context.getFilesDir(), "smooth_video_info.json", "[{\"draftPaths\":[\"" + beach.getPath() + "\"]}]", 1_000L);
        // Both stores are shared singletons, so they are emptied to keep records from earlier
        // tests out of this check.
        app.loader2.ListStore.INSTANCE.items.clear();
        app.loader2.BlendFilter.INSTANCE.getCachedEntries().clear();
        View screen = openDrafts(new MainActivity[1]);
        waitFor(() -> list(screen, R.id.all_draft_list).getChildCount() == 3);

        menu(screen, 2, R.id.btn_copy_draft);
        waitFor(() -> list(screen, R.id.all_draft_list).getChildCount() == 4);
        // The copy is the one profile not named Draft_a, Draft_b or Draft_c.
        String copy = new File(context.getFilesDir(), ".video_draft").listFiles((d, n) -> !n.matches("Draft_[abc].profile"))[0].getName();
        File reverse = new File(context.getFilesDir(), "reverse_info.json");
        File smooth = new File(context.getFilesDir(), "smooth_video_info.json");
        // The resource cache manager's drafts map is keyed by draft path, and the copy must appear
        // as a key ending in its file name.
        java.util.Map<String, Long> cache = app.resource.ResourceManager.getInstance().cacheManager.drafts;
        // The reversed and smoothed copies and the cache that the source uses are marked as used by the copy too.
        waitFor(() -> text(reverse).contains(copy) && text(reverse).contains(beach.getName()) && text(smooth).contains(copy)
                && cache.keySet().stream().anyMatch(p -> p.endsWith(copy))
                && ResourceHelper.getPreferences(context).getAll().keySet().stream().anyMatch(k -> k.startsWith("ConfigUpdateTime_") && k.endsWith(copy)));
        // The copy leads both lists; the recent list keeps three, so its oldest entry goes.
        assertEquals("Beach(1)", name(list(screen, R.id.all_draft_list), 0));
        ViewGroup recent = list(screen, R.id.recent_draft_list);
        // Four drafts now exist, but the recent list holds three, and Beach is the one that drops
        // out.
        assertEquals(3, recent.getChildCount());
        assertEquals("Beach(1)", name(recent, 0));
        assertEquals("Trip", name(recent, 1));
        assertEquals("Party", name(recent, 2));
        assertEquals("All drafts (4)", ((TextView) screen.findViewById(R.id.draft_summary)).getText().toString());
    }

    /**
     * Reads a file as UTF-8, or returns the empty string if the file is absent, so waits can poll
     * files that appear later. A read error fails the test.
     */
    static String text(File file) {
        try {
            return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Builds a profile section: an object whose json field is the array serialised to a string,
     * the shape the profiles above use.
     */
    static JsonObject section(JsonArray json) {
        JsonObject section = new JsonObject();
        section.addProperty("json", json.toString());
        return section;
    }

    @Test
    public void copyingAPhotoDraftPutsTheCopyOnTopWithItsOwnBackground() throws Exception {
        File backgrounds = new File(context.getFilesDir(), ".image_draft/.background");
        // The background's name starts with the draft name Draft_a. The copy's background must
        // start with its own draft name and keep the _beach.jpg.png tail.
        File background = write(backgrounds, "Draft_a_beach.jpg.png", "pixels", 1_000L);
        photoDraft("Draft_b.profile", "Party", 2_000_000L);
        // Only the first item has backgroundInfo, so only one background file should be copied.
        write(new File(context.getFilesDir(), ".image_draft"), "Draft_a.profile", "{\"title\":\"Beach\",\"itemConfig\":{\"container\":{\"items\":["
                + "{\"imagePath\":\"/photos/beach.jpg\",\"backgroundInfo\":{\"folder\":\"" + backgrounds.getPath() + "\",\"fileName\":\"" + background.getName() + "\"}},"
                + "{\"imagePath\":\"/photos/sea.jpg\"}]}}}", 1_000_000L);
        View screen = openDrafts(new MainActivity[1]);
        screen.findViewById(R.id.btn_photo_draft).performClick();
        waitFor(() -> list(screen, R.id.all_draft_list).getChildCount() == 2);

        menu(screen, 1, R.id.btn_copy_draft);
        // The progress shown while copying goes once the copy is done.
        waitFor(() -> list(screen, R.id.all_draft_list).getChildCount() == 3
                && screen.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        assertEquals("Beach(1)", name(list(screen, R.id.all_draft_list), 0));
        assertEquals("Beach(1)", name(list(screen, R.id.recent_draft_list), 0));
        // Three profiles: the two written and the copy.
        assertEquals(3, new File(context.getFilesDir(), ".image_draft").list((d, n) -> n.endsWith(".profile")).length);
        File[] copies = backgrounds.listFiles((d, n) -> !n.equals(background.getName()));
        assertEquals(1, copies.length);
        assertTrue(copies[0].getName().endsWith("_beach.jpg.png"));
        assertEquals("pixels", new String(Files.readAllBytes(copies[0].toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void aCopiedPhotoDraftShowsAtTheTopOfTheScrolledList() throws Exception {
        // Ten photo drafts one millisecond apart, so Photo 9 is newest and Photo 0, the oldest, is
        // at row 9.
        for (int i = 0; i < 10; i++) {
            photoDraft("Draft_" + i + ".profile", "Photo " + i, 1_000_000L + i);
        }
        View screen = openDrafts(new MainActivity[1]);
        screen.findViewById(R.id.btn_photo_draft).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup all = list(screen, R.id.all_draft_list);
        waitFor(() -> all.getChildCount() == 10);
        ((androidx.recyclerview.widget.RecyclerView) all).scrollToPosition(9);
        // Idling lets the scroll take effect, so the check below can confirm the list has moved
        // before the copy.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(all.getScrollY() > 0);

        menu(screen, 9, R.id.btn_copy_draft);
        // After the copy the list must be scrolled back to the top, with the new Photo 0(1) row
        // first.
        waitFor(() -> all.getChildCount() == 11 && all.getScrollY() == 0);
        assertEquals("Photo 0(1)", name(all, 0));
    }

    @Test
    public void openingABrokenDraftShowsTheFailureAndCountsTheOpen() throws Exception {
        // The profile is cut off mid-object, so it cannot be parsed.
        write(new File(context.getFilesDir(), ".image_draft"), "Draft_x.profile", "{\"title\":\"Broken\",\"openCount\":4,", 1_000L);
        MainActivity[] home = new MainActivity[1];
        View screen = openDrafts(home);
        screen.findViewById(R.id.btn_photo_draft).performClick();
        waitFor(() -> list(screen, R.id.all_draft_list).getChildCount() == 1);
        list(screen, R.id.all_draft_list).getChildAt(0).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(context.getString(R.string.draft_error_broken),
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.progress_bar).getVisibility());
        // The open is counted even though it fails: draft_open_count goes from 0 to 1.
        assertEquals(1, ResourceHelper.getPreferences(context).getInt("draft_open_count", 0));
        // No editor starts for a broken draft.
        assertEquals(null, shadowOf(home[0]).getNextStartedActivity());
    }

    @Test
    public void openingABrokenVideoDraftShowsTheFailureWithItsCode() throws Exception {
        write(new File(context.getFilesDir(), ".video_draft"), "Draft_y.profile", "{\"name\":\"Broken\",", 1_000L);
        MainActivity[] home = new MainActivity[1];
        View screen = openDrafts(home);
        waitFor(() -> list(screen, R.id.all_draft_list).getChildCount() == 1);
        list(screen, R.id.all_draft_list).getChildAt(0).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(context.getString(R.string.draft_error_broken),
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.progress_bar).getVisibility());
        assertEquals(null, shadowOf(home[0]).getNextStartedActivity());
    }

    @Test
    public void openingWaitsForTheDraftBeingSavedThenStartsTheEditor() throws Exception {
        File party = videoDraft("Draft_b.profile", "Party", 2_000_000L);
        MainActivity[] home = new MainActivity[1];
        View screen = openDrafts(home);
        waitFor(() -> list(screen, R.id.all_draft_list).getChildCount() == 1);
        // Marks this same draft as being saved, so opening it has to wait.
        DraftSaveState.INSTANCE.draftPath = party.getPath();
        DraftSaveState.INSTANCE.saving = true;
        try {
            list(screen, R.id.all_draft_list).getChildAt(0).performClick();
            // Gives the open 100 ms and a looper pass, to show that nothing starts while saving is
            // true.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(null, shadowOf(home[0]).getNextStartedActivity());
        } finally {
            // Saving is cleared in finally so the shared state cannot leak. Clearing it also lets
            // the waiting open go on.
            DraftSaveState.INSTANCE.saving = false;
        }
        waitFor(() -> shadowOf(home[0]).peekNextStartedActivity() != null);
        assertEquals(VideoEditActivity.class.getName(), shadowOf(home[0]).getNextStartedActivity().getComponent().getClassName());
        // The opened draft's path becomes the stored current draft path.
        assertEquals(party.getPath(), ResourceHelper.getDraftPath(context));
    }

    @Test
    public void aVideoDraftOfTwoClipsOpensWithBothInTheEditorAndTheListIsReadAgainOnReturn() throws Exception {
        JsonArray clips = new JsonArray();
        for (String path : new String[]{"/clips/a.mp4", "/clips/b.mp4"}) {
            // Each clip has MCI_2 of 1,000,000 and MCI_3 of 3,000,000. The second clip is expected
            // to start on the timeline at 2,000,000, which is 3,000,000 minus 1,000,000.
            JsonObject clip = JsonParser.parseString("{\"MCI_1\":{\"VFI_1\":\"" + path + "\"},\"MCI_2\":1000000,\"MCI_3\":3000000}").getAsJsonObject();
            clips.add(clip);
        }
        JsonObject profile = new JsonObject();
        profile.addProperty("name", "Trip");
        profile.add("content", section(clips));
        write(new File(context.getFilesDir(), ".video_draft"), "Draft_t.profile", profile.toString(), 1_000_000L);
        // A PiP clip of the project before, in the player too.
        PipClip pip = new PipClip(new app.media.MediaClip());
        // A PiP clip left from an earlier project is added to the manager and announced through
        // its observer. Opening the draft must clear it from the manager and from the player.
        PipClipManager.getInstance(null).clips.add(pip);
        PipClipManager.getInstance(null).observer.onClipChanged(pip);
        MainActivity[] started = new MainActivity[1];
        View screen = openDrafts(started);
        waitFor(() -> list(screen, R.id.all_draft_list).getChildCount() == 1);
        list(screen, R.id.all_draft_list).getChildAt(0).performClick();
        waitFor(() -> shadowOf(started[0]).peekNextStartedActivity() != null);
        MediaClipManager manager = MediaClipManager.getInstance(null);
        assertEquals(2, manager.size());
        assertEquals("/clips/a.mp4", manager.getClip(0).path);
        assertEquals("/clips/b.mp4", manager.getClip(1).path);
        assertEquals(1_000_000L, manager.getClip(1).startTime);
        assertEquals(2_000_000L, manager.getClip(1).timelineStart);
        // Neither the PiP manager nor the player's clip properties may still refer to the old
        // clip's media info.
        assertTrue(PipClipManager.getInstance(null).clips.isEmpty() && PlayerController.getInstance().clipProperties.stream().noneMatch(p -> p != null && p.mData == pip.mediaInfo));

        // Back from the editor, the list shows the draft saved meanwhile.
        videoDraft("Draft_u.profile", "Party", 2_000_000L);
        // Takes home through pause, stop, restart, start and resume, the same steps a return from
        // the editor puts it through.
        homeController.pause().stop().restart().start().resume();
        waitFor(() -> list(screen, R.id.all_draft_list).getChildCount() == 2);
        assertEquals("Party", name(list(screen, R.id.all_draft_list), 0));
    }

    @Test
    public void openingAPhotoDraftRemembersItAsNotNewAndStartsThePhotoEditorOnItsPictureAndItems() throws Exception {
        File portrait = write(new File(context.getFilesDir(), ".image_draft"), "Draft_c.profile",
                "{\"title\":\"Portrait\",\"itemConfig\":{\"container\":{\"items\":[{\"imagePath\":\"/photos/beach.jpg\"}]}}}", 1_000L);
        // The draft flag is set to true first, so the open can be seen to turn NewDraft false.
        ResourceHelper.setDraftFlag(context, true);
        MainActivity[] home = new MainActivity[1];
        View screen = openDrafts(home);
        screen.findViewById(R.id.btn_photo_draft).performClick();
        waitFor(() -> list(screen, R.id.all_draft_list).getChildCount() == 1);
        list(screen, R.id.all_draft_list).getChildAt(0).performClick();
        waitFor(() -> shadowOf(home[0]).peekNextStartedActivity() != null);
        android.content.Intent editor = shadowOf(home[0]).getNextStartedActivity();
        assertEquals(ImageEditActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals("/photos/beach.jpg", editor.getData().getPath());
        // The draft's items are loaded into the shared ItemManager before the editor starts, the
        // first as a grid item on the photo.
        assertEquals("/photos/beach.jpg", ((app.loader.GridItem) com.camerasideas.instashot.common.ItemManager.getInstance(null).items.get(0)).imagePath);
        assertEquals(portrait.getPath(), ResourceHelper.getDraftPath(context));
        assertFalse(ResourceHelper.getPreferences(context).getBoolean("NewDraft", true));
    }

    @Test
    public void sizesShowWithAWarningFromFiveHundredMegabytes() throws Exception {
        File big = new File(context.getFilesDir(), "big.mp4");
        try (java.io.RandomAccessFile file = new java.io.RandomAccessFile(big, "rw")) {
            // 524,288,000 is 500 × 1024 × 1024 bytes, and the clip alone is one byte short of it.
            // Row 0 must still get the warning drawable. The small draft's size equals just its
            // profile file's length.
            file.setLength(524288000L - 1);
        }
        JsonArray items = new JsonArray();
        JsonObject clip = new JsonObject();
        JsonArray paths = new JsonArray();
        paths.add(big.getPath());
        // A path that does not exist, in the same list as the big file.
        paths.add("/gone/clip.mp4");
        clip.add("AI_3", paths);
        items.add(clip);
        JsonObject profile = new JsonObject();
        profile.addProperty("name", "Long trip");
        profile.add("itemConfig", section(items));
        write(new File(context.getFilesDir(), ".video_draft"), "Draft_big.profile", profile.toString(), 2_000_000L);
        videoDraft("Draft_small.profile", "Small", 1_000_000L);
        View screen = openDrafts(new MainActivity[1]);
        ViewGroup all = list(screen, R.id.all_draft_list);
        // Sizes are filled in after the rows appear, so the wait also needs both texts to be
        // non-empty.
        waitFor(() -> all.getChildCount() == 2 && size(all, 0).getText().length() > 0 && size(all, 1).getText().length() > 0);
        assertTrue(size(all, 0).getCompoundDrawables()[0] != null);
        assertTrue(size(all, 1).getCompoundDrawables()[0] == null);
        assertEquals(android.text.format.Formatter.formatShortFileSize(context, new File(context.getFilesDir(),
                ".video_draft/Draft_small.profile").length()), size(all, 1).getText().toString());
    }

    static TextView size(ViewGroup list, int row) {
        return list.getChildAt(row).findViewById(R.id.draft_size);
    }

    @Test
    public void renameWritesTheNewNameAndRefreshesTheList() throws Exception {
        videoDraft("Draft_a.profile", "Beach", 1_000_000L);
        File party = videoDraft("Draft_b.profile", "Party", 2_000_000L);
        View screen = openDrafts(new MainActivity[1]);
        ViewGroup all = list(screen, R.id.all_draft_list);
        waitFor(() -> all.getChildCount() == 2);

        // Row 0 is Party, the newer draft.
        menu(screen, 0, R.id.btn_rename_draft);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        editText(dialog.getWindow().getDecorView()).setText("Birthday");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> name(list(screen, R.id.all_draft_list), 0).equals("Birthday"));
        assertEquals("Birthday", name(list(screen, R.id.recent_draft_list), 0));
        // The new name is written into the draft's profile file, not only shown in the list.
        assertTrue(new String(Files.readAllBytes(party.toPath()), StandardCharsets.UTF_8).contains("\"name\":\"Birthday\""));
    }

    @Test
    public void deleteShowsProgressThenDropsTheDraft() throws Exception {
        File beach = videoDraft("Draft_a.profile", "Beach", 1_000_000L);
        videoDraft("Draft_b.profile", "Party", 2_000_000L);
        View screen = openDrafts(new MainActivity[1]);
        waitFor(() -> list(screen, R.id.all_draft_list).getChildCount() == 2);

        menu(screen, 1, R.id.btn_delete_draft);
        // A notice dialog whose message and action button are found by view id.
        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(context.getString(R.string.draft_delete_confirm),
                ((TextView) notice.findViewById(R.id.message)).getText().toString());
        // Nothing is deleted until the action is tapped.
        assertTrue(beach.exists());
        notice.findViewById(R.id.btn_notice_action).performClick();
        // The progress shows at once after the action, before any looper pass.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.progress_bar).getVisibility());
        waitFor(() -> list(screen, R.id.all_draft_list).getChildCount() == 1);
        assertEquals("Party", name(list(screen, R.id.all_draft_list), 0));
        assertEquals("All drafts (1)", ((TextView) screen.findViewById(R.id.draft_summary)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.progress_bar).getVisibility());
        assertFalse(beach.exists());
    }

    @Test
    public void deleteAllAsksThenEmptiesThePhotoDraftsAndCloseLeavesTheScreen() throws Exception {
        photoDraft("Draft_b.profile", "Party", 2_000_000L);
        photoDraft("Draft_c.profile", "Portrait", 1_000_000L);
        MainActivity[] home = new MainActivity[1];
        View screen = openDrafts(home);
        screen.findViewById(R.id.btn_photo_draft).performClick();
        waitFor(() -> list(screen, R.id.all_draft_list).getChildCount() == 2);
        screen.findViewById(R.id.btn_delete_all_drafts).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // The question carries the number of drafts, 2.
        assertEquals(context.getString(R.string.delete_all_drafts, 2), shadowOf(ask).getMessage().toString());
        // Asking alone removes nothing.
        assertEquals(2, list(screen, R.id.all_draft_list).getChildCount());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> list(screen, R.id.all_draft_list).getChildCount() == 0);
        assertEquals(0, new File(context.getFilesDir(), ".image_draft").list((d, n) -> n.endsWith(".profile")).length);
        screen.findViewById(R.id.btn_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Close removes the drafts fragment from home.
        assertTrue(home[0].getSupportFragmentManager().findFragmentByTag(DraftSelectionFragment.class.getName()) == null);
    }

    @Test
    public void aPhotoDraftStaysWhenItsDeleteIsDeclinedAndGoesOnceConfirmed() throws Exception {
        File party = photoDraft("Draft_b.profile", "Party", 2_000_000L);
        photoDraft("Draft_c.profile", "Portrait", 1_000_000L);
        View screen = openDrafts(new MainActivity[1]);
        screen.findViewById(R.id.btn_photo_draft).performClick();
        waitFor(() -> list(screen, R.id.all_draft_list).getChildCount() == 2);
        menu(screen, 0, R.id.btn_delete_draft);
        android.app.Dialog declined = ShadowDialog.getLatestDialog();
        // This delete dialog is reached through its own negative and positive buttons by id.
        declined.findViewById(R.id.btn_negative).performClick();
        assertFalse(declined.isShowing());
        assertTrue(party.exists());
        menu(screen, 0, R.id.btn_delete_draft);
        android.app.Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_positive).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.progress_bar).getVisibility());
        waitFor(() -> list(screen, R.id.all_draft_list).getChildCount() == 1);
        assertEquals("Portrait", name(list(screen, R.id.all_draft_list), 0));
        assertEquals(View.GONE, screen.findViewById(R.id.progress_bar).getVisibility());
        assertFalse(party.exists());
        assertFalse(confirm.isShowing());
        // The row menu's panel is hidden once the delete is done.
        assertEquals(View.GONE, screen.findViewById(R.id.draft_edit_layout).getVisibility());
    }

    @Test
    public void theVideoDraftsHelpOpensTheDraftsTopic() throws Exception {
        MainActivity[] home = new MainActivity[1];
        openDrafts(home).findViewById(R.id.btn_draft_help).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment help = home[0].getSupportFragmentManager().findFragmentByTag(com.camerasideas.instashot.fragment.video.HelpWrapperFragment.class.getName());
        // Help opens on the drafts FAQ, whose title is passed under Key.Help.To.Title.
        assertEquals(context.getString(R.string.help_faq_three_title), help.getArguments().getString("Key.Help.To.Title"));
    }

    @Test
    public void aPhotoDraftIsRenamedInItsOwnDialogAndItsHelpOpensTheDraftsTopic() throws Exception {
        File party = photoDraft("Draft_b.profile", "Party", 2_000_000L);
        MainActivity[] home = new MainActivity[1];
        View screen = openDrafts(home);
        screen.findViewById(R.id.btn_photo_draft).performClick();
        waitFor(() -> list(screen, R.id.all_draft_list).getChildCount() == 1);
        menu(screen, 0, R.id.btn_rename_draft);
        shadowOf(Looper.getMainLooper()).idle();
        // The menu panel closes as the rename dialog opens.
        assertEquals(View.GONE, screen.findViewById(R.id.draft_edit_layout).getVisibility());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The field starts with the current title.
        assertEquals("Party", editText(dialog.getWindow().getDecorView()).getText().toString());
        editText(dialog.getWindow().getDecorView()).setText("Holiday");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> name(list(screen, R.id.all_draft_list), 0).equals("Holiday"));
        assertTrue(new String(Files.readAllBytes(party.toPath()), StandardCharsets.UTF_8).contains("Holiday"));

        screen.findViewById(R.id.btn_draft_help).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        com.camerasideas.instashot.fragment.video.HelpWrapperFragment help = (com.camerasideas.instashot.fragment.video.HelpWrapperFragment)
                home[0].getSupportFragmentManager().findFragmentByTag(com.camerasideas.instashot.fragment.video.HelpWrapperFragment.class.getName());
        assertEquals(context.getString(R.string.help_faq_three_title), help.getArguments().getString("Key.Help.To.Title"));
    }

    /** Leaves the photo editor, then opens the newest of the count photo drafts from home's Drafts in a new editor. */
    ImageEditActivity leaveAndReopen(ActivityController<ImageEditActivity> editor, MainActivity[] home, int count) throws InterruptedException {
        // Back is pressed before the editor is destroyed. The drafts screen must then list count
        // photo drafts, and row 0, the newest, is opened.
        editor.get().onBackPressed();
        editor.pause().stop().destroy();
        View screen = openDrafts(home);
        screen.findViewById(R.id.btn_photo_draft).performClick();
        waitFor(() -> list(screen, R.id.all_draft_list).getChildCount() == count);
        list(screen, R.id.all_draft_list).getChildAt(0).performClick();
        waitFor(() -> shadowOf(home[0]).peekNextStartedActivity() != null);
        // Robolectric does not launch the started intent, so a fresh editor is built from it.
        return Robolectric.buildActivity(ImageEditActivity.class, shadowOf(home[0]).getNextStartedActivity()).setup().get();
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void aPhotoLeftInTheEditorBecomesANewDraftThatOpensOnThatPhotoAndItsEdits() throws Exception {
        File photo = new File(context.getCacheDir(), "beach.png");
        // A 32x20 black PNG written with Java's ImageIO on the host JVM.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(32, 20, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", photo);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MainActivity.PERMISSIONS);
        MainActivity[] home = {Robolectric.buildActivity(MainActivity.class).setup().get()};
        home[0].findViewById(R.id.btn_home_photo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Hands the image selection fragment the photo's file URI with request code 5 and
        // RESULT_OK, as a picker result would arrive.
        home[0].getSupportFragmentManager().findFragmentByTag(com.camerasideas.appwall.fragment.ImageSelectionFragment.class.getName())
                .onActivityResult(5, android.app.Activity.RESULT_OK, new android.content.Intent().setData(android.net.Uri.fromFile(photo)));
        waitFor(() -> shadowOf(home[0]).peekNextStartedActivity() != null);
        ActivityController<ImageEditActivity> editor = Robolectric.buildActivity(ImageEditActivity.class, shadowOf(home[0]).getNextStartedActivity()).setup();
        // A brightness of 0.3 that the reopened draft must restore.
        editor.get().mPresenter.photo.filterProperty.setBrightness(0.3f);
        // Text, a sticker and a red background, as their screens add them.
        app.loader.TextItem text = new app.loader.TextItem();
        text.text = "Hello";
        text.textSize = text.contentWidth = text.width = 300;
        app.loader.ContentItem sticker = new app.loader.ContentItem();
        sticker.content = "sticker_circle";
        sticker.loadBitmap(context);
        editor.get().graphicsManager.items.addAll(java.util.List.of(text, sticker));
        editor.get().mImageView.setBackground(new android.graphics.drawable.ColorDrawable(android.graphics.Color.RED));
        waitFor(() -> editor.get().mImageView.getDrawable() != null);
        // A doodle stroke applied on its screen comes back from its own file, where it was drawn.
        editor.visible().get().findViewById(R.id.image_tool_bar).findViewWithTag(com.camerasideas.instashot.fragment.image.ImageDoodleFragment.class.getName()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_MOVE, android.view.MotionEvent.ACTION_UP}) {
            // The action codes 0, 2 and 1 (down, move and up) give x = 40, 100 and 70 at y = 60.
            editor.get().findViewById(R.id.doodle_view).dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, 40 + 30 * action, 60, 0));
        }
        editor.get().findViewById(R.id.btn_apply).performClick();
        // Three items: the text, the sticker and the applied doodle.
        waitFor(() -> editor.get().graphicsManager.items.size() == 3);
        // The canvas is drawn before leaving, so the reopened editor can be compared pixel for
        // pixel.
        android.graphics.Bitmap saved = editor.get().drawCanvas();
        ImageEditActivity reopened = leaveAndReopen(editor, home, 1);
        waitFor(() -> reopened.mImageView.getDrawable() != null);
        assertEquals(photo.getPath(), reopened.mPresenter.imageUri.getPath());
        assertEquals(0.3f, reopened.mPresenter.photo.filterProperty.getBrightness(), 0f);
        // The reopened photo must have a texture, not -1.
        assertTrue(reopened.mPresenter.photoTexture != -1);
        assertTrue(saved.sameAs(reopened.drawCanvas()));

        View draftList = openDrafts(home);
        draftList.findViewById(R.id.btn_photo_draft).performClick();
        waitFor(() -> list(draftList, R.id.all_draft_list).getChildCount() == 1);
        menu(draftList, 0, R.id.btn_copy_draft);
        // Copy copies the draft's background file, and the copy's draft names its own.
        File drafts = new File(context.getFilesDir(), ".image_draft");
        waitFor(() -> drafts.list((d, n) -> n.endsWith(".profile")).length == 2);
        // The copy is told apart by the name Draft(1) in its profile, the name given to a copy of
        // the unnamed draft.
        File copyProfile = drafts.listFiles((d, n) -> n.endsWith(".profile") && text(new File(d, n)).contains("Draft(1)"))[0];
        // The background's name joins the copy's draft name with _beach.png and .png.
        assertTrue(text(copyProfile).contains(copyProfile.getName().replace(".profile", "") + "_beach.png.png"));
        assertTrue(new File(drafts, ".background/" + copyProfile.getName().replace(".profile", "") + "_beach.png.png").exists());

        // A collage of text, three photos in four cells and a sticker, left, reopens as that collage: Save gives the same picture, the third photo in its cell.
        home[0].findViewById(R.id.btn_home_collage).performClick();
        ActivityController<ImageEditActivity> collage = Robolectric.buildActivity(ImageEditActivity.class, shadowOf(home[0]).getNextStartedActivity()).setup();
        // The collage screen is the fragment in the bottom layout.
        com.camerasideas.instashot.fragment.image.ImageCollageFragment cells = (com.camerasideas.instashot.fragment.image.ImageCollageFragment)
                collage.get().getSupportFragmentManager().findFragmentById(R.id.bottom_layout);
        collage.get().graphicsManager.items.add(text);
        for (int i = 0; i < 3; i++) {
            model.BaseMediaItem picked = new model.BaseMediaItem();
            picked.path = photo.getPath();
            // Each pick goes in through the collage fragment's gallery callback, as the gallery
            // hands it over.
            cells.onGallerySelect(picked);
        }
        // Chooses the third layout before the sticker is added.
        cells.mLayoutList.getChildAt(2).performClick();
        collage.get().graphicsManager.items.add(sticker);
        android.graphics.Bitmap left = collage.get().drawCanvas();
        // Count 3: the first photo draft, its copy and this collage.
        ImageEditActivity again = leaveAndReopen(collage, home, 3);
        // The sticker is drawn again, and the text typed first lies above the cells.
        assertTrue(left.sameAs(again.drawCanvas()));
        // Index 2 is a grid item that has a width, the third photo placed in its cell. Index 3 is
        // the text.
        assertTrue(((app.loader.GridItem) again.graphicsManager.items.get(2)).contentWidth > 0);
        assertTrue(again.graphicsManager.items.get(3) instanceof app.loader.TextItem);

        // A collage left with text and no picture opens on the collage screen with its text.
        home[0].findViewById(R.id.btn_home_collage).performClick();
        ActivityController<ImageEditActivity> textOnly = Robolectric.buildActivity(ImageEditActivity.class, shadowOf(home[0]).getNextStartedActivity()).setup();
        textOnly.get().graphicsManager.items.add(text);
        // Count 4, now that the text-only collage is added.
        ImageEditActivity textBack = leaveAndReopen(textOnly, home, 4);
        assertTrue(textBack.getSupportFragmentManager().findFragmentById(R.id.bottom_layout)
                instanceof com.camerasideas.instashot.fragment.image.ImageCollageFragment);
        // Only the text comes back, with no picture item.
        assertEquals(java.util.List.of(text.text), textBack.graphicsManager.items.stream().map(i -> ((app.loader.TextItem) i).text).collect(java.util.stream.Collectors.toList()));
    }

    @Test
    public void aVideoProjectLeftBecomesADraftThatOpensWithItsClipsAndAudioAndNoEarlierItems() throws Exception {
        // Registers the media provider so the picker can list the image put below.
        Robolectric.setupContentProvider(com.android.providers.media.MediaProvider.class, android.provider.MediaStore.AUTHORITY);
        // One image in DCIM/Camera, whose width of 10 must come back on reopen.
        com.camerasideas.appwall.fragment.MediaPickerTest.put("DCIM/Camera/IMG_1.png", 1, 0, 10, 10);
        ((com.camerasideas.appwall.fragment.VideoSelectionCenterFragment) com.camerasideas.appwall.fragment.MediaPickerTest
                .open(R.id.btn_home_video)).mRecyclerView.getChildAt(0).performClick();
        // The picker starts the editor through the application, so the started intent is read from
        // the application.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        ActivityController<VideoEditActivity> editor = Robolectric.buildActivity(VideoEditActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        com.camerasideas.instashot.common.AudioClipInfo music = new com.camerasideas.instashot.common.AudioClipInfo();
        music.path = "/music/song.mp3";
        music.position = 500_000L;
        com.camerasideas.instashot.common.AudioClipManager.getInstance(null).addClip(music);
        // Its clip at half speed on a curve, with a filter, as the editor's tools leave it.
        app.media.MediaClip clip = MediaClipManager.getInstance(null).getClip(0);
        clip.speed = 0.5f;
        // A speed curve from (0, 1) to (1, 2).
        clip.speedCurve = java.util.Arrays.asList(new android.graphics.PointF(0, 1), new android.graphics.PointF(1, 2));
        clip.filterProperty.setLookup("film");
        MediaClipManager.getInstance(null).updateClip(clip);
        // The total duration after the speed change, compared again after reopening.
        long total = MediaClipManager.getInstance(null).totalDuration;
        editor.get().finish();
        // The editor is finished and destroyed, leaving the video project behind as the one draft
        // listed below.
        editor.pause().stop().destroy();
        // A photo project after it left an item on the canvas.
        com.camerasideas.appwall.fragment.MediaPickerTest.open(R.id.btn_home_photo);
        // An item added to the photo project's shared manager. Opening the video draft must clear
        // it.
        com.camerasideas.instashot.common.ItemManager.getInstance(null).addItem(new app.loader.BaseItem());

        MainActivity[] home = new MainActivity[1];
        View screen = openDrafts(home);
        waitFor(() -> list(screen, R.id.all_draft_list).getChildCount() == 1);
        // The unnamed draft's copy is named from the name the list shows, and it is the one opened.
        menu(screen, 0, R.id.btn_copy_draft);
        waitFor(() -> list(screen, R.id.all_draft_list).getChildCount() == 2);
        assertEquals("Draft(1)", name(list(screen, R.id.all_draft_list), 0));
        list(screen, R.id.all_draft_list).getChildAt(0).performClick();
        waitFor(() -> shadowOf(home[0]).peekNextStartedActivity() != null);
        assertTrue(MediaClipManager.getInstance(null).getClip(0).path.endsWith("DCIM/Camera/IMG_1.png"));
        assertEquals(10, MediaClipManager.getInstance(null).getClip(0).videoFileInfo.width);
        clip = MediaClipManager.getInstance(null).getClip(0);
        // Speed, lookup and total are joined into one string, so a single compare checks all
        // three.
        assertEquals("0.5 film " + total, clip.speed + " " + clip.filterProperty.getLookup() + " " + MediaClipManager.getInstance(null).totalDuration);
        com.camerasideas.instashot.common.AudioClipInfo audio = com.camerasideas.instashot.common.AudioClipManager.getInstance(null).getClip(0);
        assertEquals("/music/song.mp3 500000", audio.path + " " + audio.position);
        // No item left by the photo project survives the video draft's open.
        assertTrue(com.camerasideas.instashot.common.ItemManager.getInstance(null).items.isEmpty());
    }
}
