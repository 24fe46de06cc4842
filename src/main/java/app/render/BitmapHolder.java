/*
 * Mutable holder for a bitmap kept through a SoftReference, so the garbage collector may reclaim
 * it.
 */
package app.render;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;

public final class BitmapHolder {
  public SoftReference<Bitmap> bitmapRef;
}
