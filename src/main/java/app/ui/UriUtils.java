package app.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.DisplayMetrics;

import app.geometry.IntSize;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

/** The app's helpers for uris, files, the store page, reports and the device. */
public final class UriUtils {
    private static final String PRIMARY_STORE = "com.android.vending";

    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** The file path a file or media-store URI stands for; null when it has none. */
    public static String getPath(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (!"content".equals(uri.getScheme())) {
            return null;
        }
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        } catch (Exception e) {
            return null;
        }
    }

    /** An analytics label for a name: the name itself, or "none" when there is none. */
    public static String toLabel(String name) {
        return name == null || name.isEmpty() ? "none" : name;
    }

    /** Whether the device's main app store is installed. */
    public static boolean isPrimaryStoreAvailable(Context context) {
        return isAppInstalled(context, PRIMARY_STORE);
    }

    /** Opens the package's page in the main app store. */
    public static void openInPrimaryStore(Context context, String packageName) {
        context.startActivity(storeIntent(packageName).setPackage(PRIMARY_STORE));
    }

    /** Whether another app store can show a package's page. */
    public static boolean isSecondaryStoreAvailable(Context context) {
        return !context.getPackageManager().queryIntentActivities(storeIntent(context.getPackageName()), 0).isEmpty();
    }

    /** Opens the package's page in whichever app store takes it. */
    public static void openInSecondaryStore(Context context, String packageName) {
        context.startActivity(storeIntent(packageName));
    }

    /** Opens the package's store page, with the referrer, in a store app or else a browser. */
    public static void openStorePage(Context context, String packageName, String referrer) {
        openMarket(context, packageName, referrer);
    }

    private static Intent storeIntent(String packageName) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void openMarket(Context context, String packageName) {
        openMarket(context, packageName, "");
    }

    /** Opens the app-store page of the package; a browser shows it where no store app is. */
    public static void openMarket(Context context, String packageName, String referrer) {
        String query = "details?id=" + packageName + referrer;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://" + query)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/" + query)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /** Sends the report by email: the subject, the text and the attachments, if any. */
    public static void sendReport(Activity activity, java.util.ArrayList<Uri> attachments, String text, String subject) {
        Intent intent = new Intent(attachments == null ? Intent.ACTION_SEND : Intent.ACTION_SEND_MULTIPLE);
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        if (attachments != null) {
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, attachments);
        }
        activity.startActivity(Intent.createChooser(intent, subject));
    }

    /** The folder that picked documents are copied into. */
    public static String getImportFolder(Context context) {
        File folder = new File(context.getFilesDir(), "import");
        folder.mkdirs();
        return folder.getPath();
    }

    public static boolean copyUriToFile(Context context, Uri uri, String path) {
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(path)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static IntSize getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new IntSize(metrics.widthPixels, metrics.heightPixels);
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** The app's language code; withCountry adds the country, as in en_US. */
    public static String getLanguage(Context context, boolean withCountry) {
        Locale locale = getLocale(context);
        return withCountry && !locale.getCountry().isEmpty() ? locale.getLanguage() + "_" + locale.getCountry() : locale.getLanguage();
    }

    public static Locale getLocale(Context context) {
        return context.getResources().getConfiguration().getLocales().get(0);
    }

    public static Locale getDefaultLocale() {
        return Locale.getDefault();
    }

    public static Uri toUri(String path) {
        return Uri.fromFile(new File(path));
    }

    public static Uri getResourceUri(Context context, int resId) {
        return Uri.parse("android.resource://" + context.getPackageName() + "/" + resId);
    }

    /** The folder of the voice recordings. */
    public static String getRecordDir(Context context) {
        File folder = new File(context.getFilesDir(), ".record");
        folder.mkdirs();
        return folder.getPath();
    }

    /** A new file name: the prefix, the current time and the extension. */
    public static String createFileName(String prefix, String extension) {
        return prefix + new java.text.SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new java.util.Date()) + extension;
    }

    /** Whether the app's language is written without spaces between words. */
    public static boolean isNoSpaceLanguage(Context context) {
        String language = context.getResources().getConfiguration().getLocales().get(0).getLanguage();
        return language.equals("zh") || language.equals("ja") || language.equals("th");
    }

    /** The folder of the cutout stickers. */
    public static String getCutoutDir(Context context) {
        File folder = new File(context.getFilesDir(), ".cutout");
        folder.mkdirs();
        return folder.getPath();
    }

    /** The path with the extension added. */
    public static String buildFileName(String path, String extension) {
        return path + extension;
    }
}
