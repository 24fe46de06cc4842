/*
 * Persists NotchInfo as JSON in the "notchScreen" preferences. Loading returns null for a missing,
 * empty or unparsable entry. Saving always writes key "NotchInfo3", whatever key was used to load,
 * so an entry loaded from "NotchInfo2" is saved under the newer key.
 */
package notch;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import prefs.SharedPrefs;

public final class NotchStorage {

  public static NotchProvider.NotchInfo loadNotchInfo(Context context, String key) {
    try {
      // The preferences come back as an untyped object and are cast to SharedPreferences here.
      SharedPreferences sp = (SharedPreferences) SharedPrefs.getPrefs(context, "notchScreen", 1);
      String json = sp.getString(key, null);
      NotchProvider.NotchInfo info = null;
      if (TextUtils.isEmpty(json)) {
        return null;
      }
      info = new Gson().fromJson(json, new TypeToken<NotchProvider.NotchInfo>() {
      }.getType());
      return info;
    } catch (Throwable tr) {
      tr.printStackTrace();
    }
    return null;
  }

  public static void saveNotchInfo(Context context, NotchProvider.NotchInfo info) {
    // A null info is ignored, and serialization errors are swallowed.
    if (info == null) {
      return;
    }
    try {
      final Gson gson = new Gson();
      final Type type = new TypeToken<NotchProvider.NotchInfo>() {
      }.getType();
      String json = gson.toJson(info, type);
      if (TextUtils.isEmpty(json)) return;
      SharedPreferences.Editor editor = (SharedPreferences.Editor) SharedPrefs.getPrefs(context, "notchScreen", 1);
      editor.putString("NotchInfo3", json);
      Log.e("sNotch", "info=" + json);
    } catch (Throwable tr) {
      tr.printStackTrace();
    }
  }
}
