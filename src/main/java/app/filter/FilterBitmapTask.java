/*
 * Runnable that sets a filter's progress uniform to index divided by count and then hands the
 * filter a bitmap.
 */
package app.filter;

import android.graphics.Bitmap;

import app.gpu.filter.FilterRenderer;

public final class FilterBitmapTask implements Runnable {
  public final FilterRenderer filter;
  public final int index;
  public final int count;
  public final Bitmap bitmap;

  public FilterBitmapTask(FilterRenderer fr, int i, int c, Bitmap b) {
    filter = fr;
    index = i;
    count = c;
    bitmap = b;
  }

  @Override
  public void run() {
    // The 1.0f factor forces float division: index 3 with count 4 gives 0.75 rather than integer
    // 0. A count of 0 yields infinity or NaN.
    filter.setFloat(filter.progressLocation, index * 1.0f / count);
    filter.setBitmap(bitmap, false);
  }
}
