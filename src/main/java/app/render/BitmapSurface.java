/*
 * Keeps an ARGB_8888 bitmap together with a Canvas drawing into it. The constructor allocates the
 * bitmap. After each OutOfMemoryError it halves both sides and tries again, so the bitmap can end
 * up smaller than requested. recycle() unbinds the canvas before it recycles the bitmap. The size
 * getters read the canvas, so they report the size that was actually allocated.
 */
package app.render;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * 带有Canvas的bitmap
 */
public final class BitmapSurface {
    public Bitmap bitmap;
    public Canvas canvas;

    public BitmapSurface(int width, int height) {
        boolean refreshBitmap = false;
        if (bitmap == null || bitmap.getWidth() != width || bitmap.getHeight() != height) {
            refreshBitmap = true;
        }

        if (bitmap != null) {
            if (refreshBitmap) {
                if (canvas != null) {
                    canvas.setBitmap(null);
                }
                bitmap.recycle();
                bitmap = null;
            }
        }

        // 创建bitmap
        if (bitmap == null) {
            // 捕获OOM错误
            while (true) {
                // 失败时宽高缩小2倍再试
                Bitmap tempImage = null;
                // On OutOfMemoryError, tempImage stays null, so the loop goes round again with the
                // halved size.
                try {
                    tempImage = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                    // Halving both sides quarters the memory needed. For example, a 4000x3000
                    // request is retried at 2000x1500, then at 1000x750.
                    width /= 2;
                    height /= 2;
                }
                if (tempImage != null) {
                    bitmap = tempImage;
                    break;
                }
            }
        }

        if (canvas == null) {
            // The canvas is bound to whatever size finally succeeded, not necessarily the size
            // that was asked for.
            canvas = new Canvas(bitmap);
        } else {
            if (refreshBitmap) {
                // 绑定
                canvas.setBitmap(bitmap);
            }
        }
    }

    // 回收
    public final void recycle() {
        if (bitmap != null) {
            // Detaching first leaves the canvas without a bitmap, instead of pointing at a
            // recycled one.
            if (canvas != null) {
                canvas.setBitmap(null);
            }
            bitmap.recycle();
            bitmap = null;
        }
    }

    public final int getHeight() {
        // This can be smaller than the constructor's height when allocation had to shrink.
        return canvas.getHeight();
    }

    public final int getWidth() {
        return canvas.getWidth();
    }
}
