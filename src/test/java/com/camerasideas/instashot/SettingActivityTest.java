/*
 * Walks the settings screen, opened from the home screen in each test, through its rate, report,
 * import, privacy, restore and billing paths. A click either opens an AlertDialog, read back with
 * ShadowAlertDialog, or commits a fragment, read after idling the main looper. Started intents are
 * taken from the activity's shadow rather than launched. Import copies off the main thread, so
 * those tests poll for a toast before checking. Documents supplies the name the copied file gets.
 */
package com.camerasideas.instashot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import app.task2.ResourceHelper;
import android.widget.EditText;

import com.calrenor.android.marvin.talkback.mobileads.MobileAds;
import com.camerasideas.instashot.fragment.AdPersonalizationFragment;
import com.camerasideas.instashot.fragment.SendFeedbackFragment;

import app.ui.callbacks.PrivacyGuideFragment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

import com.camerasideas.instashot.fragment.video.HelpWrapperFragment;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /** Opens settings from the home screen. */
    private SettingActivity openSettings() {
        // The home activity's settings button only records the intent on its shadow. The intent is
        // read back and handed to a newly built SettingActivity, so any extras home set come
        // along.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.btn_home_setting).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
    }

    /**
     * Returns the latest AlertDialog shown anywhere in the test. If the row shows none, this is an
     * earlier dialog or null.
     */
    private AlertDialog clickForDialog(Activity activity, int rowId) {
        activity.findViewById(rowId).performClick();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void rateFiveOpensTheStorePageAndMarksRated() {
        SettingActivity activity = openSettings();
        // The positive button starts a view intent for the app's store page and stores isRated as
        // true.
        clickForDialog(activity, R.id.setting_rate).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.camerasideas.instashot", intent.getDataString());
        assertTrue(ResourceHelper.getBoolean(activity, "isRated", false));
    }

    @Test
    public void feedbackOpensTheEmailFeedbackScreenWhichSendsTheTypedTextAndNotAnEmptyOne() {
        SettingActivity activity = openSettings();
        // The neutral button opens SendFeedbackFragment in the full-screen container, flagged as
        // email feedback that came from the rate dialog.
        clickForDialog(activity, R.id.setting_rate).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Bundle args = activity.getSupportFragmentManager().findFragmentById(R.id.full_screen_fragment_container).getArguments();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(SendFeedbackFragment.class.getName()) != null);
        assertTrue(args.getBoolean("Key.Is.Feedback.Email") && args.getBoolean("Key_Is_From_Rate"));

        // With the field still empty, send starts nothing.
        activity.findViewById(R.id.btn_feedback_send).performClick();
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        ((EditText) activity.findViewById(R.id.feedback_edittext)).setText("Add a blur tool");
        activity.findViewById(R.id.btn_feedback_send).performClick();
        // The started intent wraps the email under EXTRA_INTENT. The subject's number is the
        // text's length: "Add a blur tool" has 15 characters, hence "(15)Video Editor".
        Intent email = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Add a blur tool", email.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("(15)Video Editor", email.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void reportSubmitSendsTheTextUnderALengthPrefixedSubject() {
        SettingActivity activity = openSettings();
        AlertDialog dialog = clickForDialog(activity, R.id.setting_report);
        ((EditText) shadowOf(dialog).getView()).setText("It crashed");
        // Reports follow the same subject rule: "It crashed" has 10 characters, giving "(10)Video
        // Editor". The dialog's own view is the EditText the text is typed into.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent email = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("(10)Video Editor", email.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("It crashed", email.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void pickedDocumentIsCopiedIntoTheImportFolder() throws Exception {
        Uri uri = Uri.parse("content://test.documents/doc/7");
        // Registers "hello" as the content behind the document URI and installs Documents under
        // the test.documents authority, which names the document notes.txt.
        shadowOf(Robolectric.setupContentProvider(Documents.class, "test.documents").getContext().getContentResolver())
                .registerInputStream(uri, new ByteArrayInputStream("hello".getBytes()));
        SettingActivity activity = openSettings();
        activity.findViewById(R.id.setting_import).performClick();
        // Import asks for a document with ACTION_OPEN_DOCUMENT for a result. receiveResult hands
        // the URI back as if the user had picked it.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        File copy = new File(activity.getFilesDir(), "import/notes.txt");
        // The copy finishes off the main thread and reports with a toast, so the loop polls up to
        // 1000 times at 10 ms, idling the looper each pass. The toast text is the copy's path
        // under import in the files directory.
        for (int i = 0; i < 1000 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(copy.getPath(), ShadowToast.getTextOfLatestToast());
        assertEquals("hello", new String(Files.readAllBytes(copy.toPath())));
    }

    @Test
    public void aDocumentImportThatBringsNoFileShowsItsFailure() throws Exception {
        SettingActivity activity = openSettings();
        activity.findViewById(R.id.setting_import).performClick();
        // The result is OK but has no data URI, so the same toast wait ends on the
        // open_file_failed message.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        for (int i = 0; i < 1000 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(activity.getString(R.string.open_file_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void agreeingToThePrivacyGuideGivesTheAdsConsentAndClosesIt() {
        SettingActivity activity = openSettings();
        activity.findViewById(R.id.setting_privacy).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.btn_agree).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Agreeing sets the ads consent and removes the guide. The ad personalization screen
        // opened next is then removed by its close button.
        assertTrue(MobileAds.hasUserConsent);
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(PrivacyGuideFragment.class.getName()) == null);
        activity.findViewById(R.id.setting_ad_personalization).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.btn_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(AdPersonalizationFragment.class.getName()) == null);
    }

    @Test
    public void restoreFindsNothingUnpaidAndItsHelpExplainsRestoring() {
        SettingActivity activity = openSettings();
        // With nothing to restore, a dialog appears. Its help button dismisses it and opens
        // HelpWrapperFragment, whose title argument is the restore-purchase title.
        activity.findViewById(R.id.setting_restore).performClick();
        AlertDialog nothing = ShadowAlertDialog.getLatestAlertDialog();
        nothing.findViewById(R.id.btn_restore_help).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!nothing.isShowing());
        Fragment help = activity.getSupportFragmentManager().findFragmentByTag(HelpWrapperFragment.class.getName());
        assertEquals(activity.getString(R.string.help_restore_purchase_title), help.getArguments().getString("Key.Help.To.Title"));
    }

    @Test
    public void aPurchaseUpdateThatReachesTheAppMakesItPro() {
        EditorApplication application = (EditorApplication) RuntimeEnvironment.getApplication();
        // A fresh application starts as not pro.
        assertTrue(!app.billing.BillingState.get(application).isProUser());
        // The store is not here: the test plays the purchase update that billing would send.
        application.billingTask.billingClient.listener.onPurchasesUpdated(
                new com.android.billingclient.api.BillingResult(com.android.billingclient.api.BillingClient.OK, ""), java.util.List.of("purchase"));
        // One purchase reported with an OK result is enough for BillingState to report pro.
        assertTrue(app.billing.BillingState.get(application).isProUser());
    }

    /** A document provider that names every document "notes.txt". */
    public static class Documents extends ContentProvider {
        @Override
        public boolean onCreate() {
            // Returning true reports the provider as created.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Every query gets one row with the single column _display_name set to notes.txt,
            // whatever its URI, projection or selection. _display_name is the standard
            // display-name column.
            MatrixCursor cursor = new MatrixCursor(new String[]{"_display_name"});
            cursor.addRow(new Object[]{"notes.txt"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // No MIME type is given for any URI.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // This and the two methods below change nothing: insert gives back no URI, and delete
            // and update report zero rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
