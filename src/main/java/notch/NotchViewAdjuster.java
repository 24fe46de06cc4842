/*
 * Moves views clear of the notch by adding the notch height to a view's top margin, top padding,
 * or top padding and height. Every method does nothing for null arguments, for info without a
 * notch, or for a non-positive height. The additions are cumulative, so applying one twice to the
 * same view doubles the offset.
 */
package notch;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public final class NotchViewAdjuster {
  
  public static void applyTopMargin(View view, NotchProvider.NotchInfo info) {
    if (view == null || info == null) return;

    int notchHeight = info.getNotchHeight();
    if (!info.hasNotch || notchHeight <= 0) return;

    // Views whose layout params carry no margins are left unchanged.
    if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
      ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
      lp.topMargin += notchHeight;
      view.requestLayout();
    }
  }

  public static void applyTopMargins(List<View> views, NotchProvider.NotchInfo info) {
    if (views == null || info == null) return;

    int notchHeight = info.getNotchHeight();
    if (!info.hasNotch || notchHeight <= 0) return;
    for (View view : views) {
      if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        lp.topMargin += notchHeight;
        view.requestLayout();
      }
    }
  }

  public static void applyTopPadding(View view, NotchProvider.NotchInfo info) {
    if (view == null || info == null) return;

    int notchHeight = info.getNotchHeight();
    if (!info.hasNotch || notchHeight <= 0) return;
    // Left, right and bottom padding are set to 0 while the top padding grows.
    view.setPadding(0, view.getPaddingTop() + notchHeight, 0, 0);
    view.requestLayout();
  }


  public static void applyTopPaddingAndHeight(View view, NotchProvider.NotchInfo info) {
    if (view == null || info == null) return;

    int notchHeight = info.getNotchHeight();
    if (!info.hasNotch || notchHeight <= 0) return;
    view.setPadding(0, view.getPaddingTop() + notchHeight, 0, 0);
    // Growing the height by the same amount keeps the content area's size. For example, height 120
    // with a notch of 80 becomes 200 with 80 more top padding.
    view.getLayoutParams().height = (view.getLayoutParams().height + notchHeight);
    view.requestLayout();
  }
}
