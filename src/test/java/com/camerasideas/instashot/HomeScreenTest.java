package com.camerasideas.instashot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.camerasideas.appwall.fragment.ImageSelectionFragment;
import com.camerasideas.instashot.fragment.SubscribeProFragment;
import com.camerasideas.instashot.widget.VideoView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.billing.FestivalDataLoader;
import app.ui.callbacks.UpdateFragment;
import app.update.UpdateInfo;
import app.update.UpdateManager;

/** The home screen as its view callback sets it up: posters, the pro page and the update offer. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    @After
    public void tearDown() {
        UpdateManager.INSTANCE.updateInfo = null;
    }

    private static MainActivity start() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MainActivity.PERMISSIONS);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Fragment shown(MainActivity activity, Class<?> cls) {
        idle();
        return activity.getSupportFragmentManager().findFragmentByTag(cls.getName());
    }

    @Test
    public void posterListFillsAfterTheAsyncSetUpAndAPosterOpensItsEntry() {
        MainActivity activity = start();
        assertTrue(activity.homeView.getParent() == activity.contentContainer);
        Waits.until(() -> activity.posterAdapter.getItemCount() == 3);
        assertEquals(View.GONE, activity.posterProgressBar.getVisibility());
        assertEquals(View.VISIBLE, activity.posterRecyclerView.getVisibility());
        // Item height = width / 0.896 plus 24dp.
        int expected = (int) (activity.posterAdapter.itemWidth / 0.8962536F)
                + Math.round(24 * activity.getResources().getDisplayMetrics().density);
        assertEquals(expected, activity.posterRecyclerView.getLayoutParams().height);
        TextView second = activity.posterRecyclerView.getChildAt(1).findViewById(R.id.poster_title);
        assertEquals("Edit a photo", second.getText().toString());
        second.performClick();
        assertTrue(shown(activity, ImageSelectionFragment.class) instanceof ImageSelectionFragment);
    }

    @Test
    public void proEntryOpensTheProPageWhoseAnimationFallsBackAndTheStoreAnswersUnpaid() {
        MainActivity activity = start();
        activity.iconButton.performClick();
        SubscribeProFragment pro = (SubscribeProFragment) shown(activity, SubscribeProFragment.class);
        assertEquals(R.drawable.lottie_fallback, shadowOf(pro.mProAnimationView.getDrawable()).getCreatedFromResId());
        pro.getView().findViewById(R.id.btn_buy_pro).performClick();
        assertEquals(activity.getString(R.string.store_unavailable), pro.mStateView.getText().toString());
        assertEquals(activity.getString(R.string.store_unavailable), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void proPageShowsTheFestivalBannerLoopingAndKeepsWhatBillingAnswers() throws Exception {
        MainActivity activity = start();
        ViewGroup slot = openProPageWithFestival(activity, "banner.mp4");
        File festival = new File(activity.getFilesDir(), "festival");

        VideoView banner = (VideoView) slot.getChildAt(0);
        assertEquals(Uri.fromFile(new File(festival, "banner.mp4")).toString(), shadowOf(banner).getVideoURIString());
        MediaPlayer player = new MediaPlayer();
        shadowOf(banner).getOnPreparedListener().onPrepared(player);
        assertTrue(player.isLooping());
        assertEquals(List.of(View.VISIBLE, View.GONE), List.of(slot.getVisibility(), slot.getChildAt(1).getVisibility()));
        SharedPreferences saved = activity.getSharedPreferences(FestivalDataLoader.PREFS, 0);
        assertEquals(List.of("[]", "[]"), List.of(saved.getString(FestivalDataLoader.KEY_SKU_DETAILS, null),
                saved.getString(FestivalDataLoader.KEY_PURCHASE_HISTORY, null)));
    }

    @Test
    public void festivalPictureBannerShowsThePicture() throws Exception {
        MainActivity activity = start();
        File festival = new File(activity.getFilesDir(), "festival");
        festival.mkdirs();
        ImageIO.write(new BufferedImage(8, 4, BufferedImage.TYPE_INT_RGB), "png", new File(festival, "banner.png"));
        ImageView banner = (ImageView) openProPageWithFestival(activity, "banner.png").getChildAt(0);
        assertEquals(8, banner.getDrawable().getIntrinsicWidth());
    }

    /** Puts a festival with that preview where its download would, then opens the pro page from home; its festival slot once both views are in. */
    private static ViewGroup openProPageWithFestival(MainActivity activity, String preview) throws Exception {
        File festival = new File(activity.getFilesDir(), "festival");
        festival.mkdirs();
        Files.write(new File(festival, "festival.json").toPath(),
                ("{\"previewPath\": \"" + preview + "\", \"skus\": [\"festival_yearly\"]}").getBytes(StandardCharsets.UTF_8));
        activity.iconButton.performClick();
        SubscribeProFragment pro = (SubscribeProFragment) shown(activity, SubscribeProFragment.class);
        ViewGroup slot = pro.getView().findViewById(R.id.festival_layout);
        Waits.until(() -> slot.getChildCount() == 2);
        return slot;
    }

    @Test
    public void requiredUpdateOpensItsLinkAndCloses() {
        UpdateManager.INSTANCE.updateInfo = new UpdateInfo("https://example.org/app.apk", "com.example.app", true);
        MainActivity activity = start();
        UpdateFragment update = (UpdateFragment) shown(activity, UpdateFragment.class);
        assertEquals(View.GONE, update.getView().findViewById(R.id.btn_later).getVisibility());
        update.getView().findViewById(R.id.btn_update).performClick();
        assertNull(shown(activity, UpdateFragment.class));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.org/app.apk", intent.getDataString());
    }

    @Test
    public void optionalUpdateWithoutLinkGoesToTheStorePageAndStays() {
        UpdateManager.INSTANCE.updateInfo = new UpdateInfo("", "com.example.app", false);
        MainActivity activity = start();
        UpdateFragment update = (UpdateFragment) shown(activity, UpdateFragment.class);
        update.getView().findViewById(R.id.btn_update).performClick();
        assertNotNull(shown(activity, UpdateFragment.class));
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().startsWith("market://details?id=com.example.app"));
    }
}
