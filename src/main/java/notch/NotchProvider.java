/*
 * Contract for platform-specific notch detection, together with NotchInfo, the Gson-serialized
 * result, and the callbacks used to report rectangles and final info.
 */
package notch;

import android.app.Activity;
import android.graphics.Rect;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public interface NotchProvider {

  boolean hasNotch(Activity activity);

  void fetchNotchRects(Activity activity, final NotchRectsCallback callback);

  void applyNotchMode(Activity activity);

  final class NotchInfo {
    @SerializedName("hasNotch")
    public boolean hasNotch;
    @SerializedName("notchRects")
    public List<Rect> notchRects;

    @SerializedName("gone_notch")
    public int goneNotchHeight;

    /**
     * Returns the tallest rectangle or goneNotchHeight, whichever is larger. For example,
     * rectangles of 80 and 60 with a gone height of 90 give 90. With null rectangles the result is
     * 0, even when goneNotchHeight is set.
     */
    public int getNotchHeight() {
      int total = 0;
      if (notchRects != null) {
        for (Rect rect : notchRects) {
          total = Math.max(total, rect.height());
        }
        total = Math.max(total, goneNotchHeight);
      }
      return total;
    }

    @Override
    public String toString() {
      try {
        return new Gson().toJson(this, new NotchInfoTypeToken().getType());
      } catch (Exception e) {
        e.printStackTrace();
      }
      // Falls back to the default Object description if Gson fails.
      return super.toString();
    }
  }

  interface NotchInfoCallback {
    void onResult(NotchInfo info);
  }

  interface NotchRectsCallback {
    void onNotchRects(List<Rect> notchRects);
  }

}
