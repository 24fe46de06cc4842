/*
 * Turns an activity result into a file path inside the import folder. call() checks that the
 * activity is alive, that requestCode equals filterCode, and that the result is OK with a data
 * URI. It then grants read access, finds a display name for the URI and copies the content into
 * the import folder under that name. Each failed check returns null.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.widget.Toast;

import com.camerasideas.instashot.R;

import util.FileUtils;
import app.util.Logger2;
import base.PathUtils;

import java.io.File;
import java.util.concurrent.Callable;

import lifecycle.ActivityState;

public final class ResolveUriCallable implements Callable {
   public final Activity activity;
   public final int requestCode;
   public final int resultCode;
   public final int filterCode;
   public final Intent data;

   public ResolveUriCallable(Activity activity, int requestCode, int resultCode, Intent data) {
      this.activity = activity;
      this.requestCode = requestCode;
      this.resultCode = resultCode;
      // Fixed, so only results for this request code are handled and every other code gives null.
      this.filterCode = 15;
      this.data = data;
   }

   @Override
   public final Object call() {
      Context context = this.activity;
      int request = this.requestCode;
      int result = this.resultCode;
      int filter = this.filterCode;
      Intent intent = this.data;
      Logger2.log(6, "DeveloperOptionsUtils", "requestCode=" + request + ", resultCode=" + result + ", filterCode: " + filter);
      Uri uri;
      if (ActivityState.isDestroyed(context)) {
         Logger2.log(6, "DeveloperOptionsUtils", "activity == null");
         uri = null;
      } else if (request == filter) {
         // Any other result yields null.
         if (result != Activity.RESULT_OK) {
            Logger2.log(6, "DeveloperOptionsUtils", "resultCode != Activity.RESULT_OK");
            uri = null;
         } else if (intent != null && intent.getData() != null) {
            uri = intent.getData();

            try {
               // Read permission is granted to the app's own package. A failure here is printed
               // and the copy is still attempted.
               context.grantUriPermission(context.getPackageName(), uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } catch (Exception e) {
               e.printStackTrace();
            }
         } else {
            // Reached when the Intent or its data is null; only this failure shows a toast.
            ToastUtils.show(context, R.string.open_file_failed, Toast.LENGTH_SHORT);
            Logger2.log(6, "DeveloperOptionsUtils", "onActivityResult failed: data == null");
            uri = null;
         }
      } else {
         uri = null;
      }

      if (uri != null) {
         String fileName = null;

         // try-with-resources skips a null cursor and closes it otherwise. Any error in the query
         // is printed and leaves fileName null.
         try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
               int columnIndex = cursor.getColumnIndex("_display_name");
               if (!cursor.isNull(columnIndex)) {
                  fileName = cursor.getString(columnIndex);
               }
            }
         } catch (Throwable throwable) {
            throwable.printStackTrace();
         }

         if (fileName == null) {
            // When the provider gives no display name, the name is taken from the decoded URI
            // string.
            fileName = PathUtils.getFileName(Uri.decode(uri.toString()));
         }

         if (fileName != null) {
            // keep only the last path segment so the copy stays inside the target folder
            fileName = new File(fileName).getName();
            String targetPath = UriUtils.getImportFolder(context) + File.separator + fileName;
            // A file already present under that name is returned as it is, without copying. For
            // example, a second import of clip.mp4 reuses the first copy.
            if (!FileUtils.exists(targetPath)) {
               FileUtils.create(targetPath);
               if (!UriUtils.copyUriToFile(context, uri, targetPath)) {
                  // A failed copy deletes the file created above, so nothing is left at that path.
                  new File(targetPath).delete();
                  return null;
               }
            }

            return targetPath;
         }
      }

      return null;
   }
}
