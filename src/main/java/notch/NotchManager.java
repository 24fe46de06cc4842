/*
 * Resolves notch information for an activity and reports it through a callback. Unsupported
 * screens get an empty result. Otherwise a stored "NotchInfo3" entry is used; failing that, an
 * older "NotchInfo2" entry is migrated; failing that, the platform provider is queried and its
 * answer stored. Results with a notch on devices matching "xiaomi" get goneNotchHeight from the
 * force_black setting. The callback runs either immediately or whenever the provider reports.
 */
package notch;

import compat.GlClear;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.provider.Settings;

import java.util.List;

import cutout.PNotchProvider;

import device.DeviceInfo;
import device.ScreenUtils;

public final class NotchManager {
  /**
   * Single shared instance; the provider is chosen once when the class loads.
   */
  public static final NotchManager instance = new NotchManager();
  public final NotchProvider notchImpl;

  public NotchManager() {
    // Below Android O there is no provider, so only stored or empty results are possible.
    notchImpl = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? new PNotchProvider()
      : Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? GlClear.create() : null;
  }

  public final void fetchNotchInfo(final Activity activity, final NotchProvider.NotchInfoCallback callback) {
    final NotchProvider.NotchInfo info = new NotchProvider.NotchInfo();

    if (!ScreenUtils.isSupported(activity)) {
      callback.onResult(info);
      return;
    }

    NotchProvider.NotchInfo stored = null;
    try {
      NotchProvider.NotchInfo loaded = NotchStorage.loadNotchInfo(activity, "NotchInfo3");
      if (loaded == null) {
        // An older entry is migrated only when its height looks plausible
        loaded = NotchStorage.loadNotchInfo(activity, "NotchInfo2");
        if (loaded != null) {
          int statusBarHeight = ScreenUtils.getStatusBarHeight(activity);
          int notchHeight = loaded.getNotchHeight();
          // For example, with a status bar of 72, a stored height of 100 is migrated and 150 is
          // dropped, which leads to a fresh query.
          if (notchHeight < statusBarHeight * 2) {
            NotchStorage.saveNotchInfo(activity, loaded);
            stored = loaded;
          }
        }
      } else {
        stored = loaded;
      }
    } catch (Throwable tr) {
      tr.printStackTrace();
    }
    if (stored != null) {
      callback.onResult(applyXiaomiForceBlack(activity, stored));
    } else {

      if (notchImpl != null && notchImpl.hasNotch(activity)) {
        notchImpl.fetchNotchRects(activity, new NotchProvider.NotchRectsCallback() {
          @Override
          public void onNotchRects(List<Rect> notchRects) {
            if (notchRects != null && notchRects.size() > 0) {
              info.hasNotch = true;
              info.notchRects = notchRects;
            }
            // applyXiaomiForceBlack changes info in place, so the saved JSON includes
            // goneNotchHeight.
            callback.onResult(applyXiaomiForceBlack(activity, info));

            NotchStorage.saveNotchInfo(activity, info);
          }
        });
      } else {
        // The empty result is stored too, so later calls take the stored path without querying
        // again.
        callback.onResult(info);
        NotchStorage.saveNotchInfo(activity, info);
      }

    }
  }

  public final NotchProvider.NotchInfo applyXiaomiForceBlack(Context context, NotchProvider.NotchInfo info) {
    if (info != null && info.hasNotch) {
      if (DeviceInfo.matches(DeviceInfo.manufacturer(),
        DeviceInfo.brand(), "xiaomi")) {
        boolean forceBlack = false;
        try {
          forceBlack = Settings.Global.getInt(context.getContentResolver(), "force_black", 0) == 1;
        } catch (Throwable tr) {
          tr.printStackTrace();
        }
        // When force_black is on, the status bar height counts as hidden notch height; otherwise
        // it is 0, and a read failure counts as off.
        info.goneNotchHeight = forceBlack ? ScreenUtils.getStatusBarHeight(context) : 0;
      }
    }
    return info;
  }

}
