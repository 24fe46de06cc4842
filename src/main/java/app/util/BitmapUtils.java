package app.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Bitmap decoding and checks. */
public final class BitmapUtils {

    public static boolean isValid(Bitmap bitmap) {
        return bitmap != null && !bitmap.isRecycled();
    }

    /** Decodes the image a file, resource or content URI points at; null when that fails. */
    public static Bitmap decode(Context context, Uri uri, BitmapFactory.Options options) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (Exception e) {
            Logger2.error("BitmapUtils", "decode failed: " + uri, e);
            return null;
        }
    }

    public static Bitmap decodeResource(Resources resources, int id) {
        return BitmapFactory.decodeResource(resources, id);
    }

    /** Decodes the image at uri, sampled down by powers of two until it fits in maxWidth x maxHeight. */
    public static Bitmap decodeBitmap(Context context, int maxWidth, int maxHeight, Uri uri, Bitmap.Config config) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(context, uri, options);
        int sampleSize = 1;
        while (options.outWidth / sampleSize > maxWidth || options.outHeight / sampleSize > maxHeight) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        options.inPreferredConfig = config;
        return decode(context, uri, options);
    }

    /** A mutable ARGB_8888 copy; the source is recycled once copied. Null and recycled bitmaps come back as they are. */
    public static Bitmap copyBitmap(Bitmap bitmap) {
        if (!isValid(bitmap) || bitmap.isMutable()) {
            return bitmap;
        }
        Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (copy != null) {
            bitmap.recycle();
        }
        return copy;
    }

    /** A mutable copy that leaves the bitmap as it is; null when the bitmap is not valid. */
    public static Bitmap copy(Bitmap bitmap) {
        return isValid(bitmap) ? bitmap.copy(Bitmap.Config.ARGB_8888, true) : null;
    }

    public static void recycle(Bitmap bitmap) {
        if (isValid(bitmap)) {
            bitmap.recycle();
        }
    }

    /** The box of the bitmap's non-transparent pixels as left, top, right, bottom; null when all are clear. */
    public static int[] findContentBounds(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int left = width, top = height, right = -1, bottom = -1;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if ((pixels[y * width + x] >>> 24) != 0) {
                    left = Math.min(left, x);
                    top = Math.min(top, y);
                    right = Math.max(right, x);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        return right < 0 ? null : new int[]{left, top, right + 1, bottom + 1};
    }

    /** Writes the bitmap to the path, making its folder; false when that fails. */
    public static boolean saveBitmap(Bitmap bitmap, Bitmap.CompressFormat format, String path) {
        new File(path).getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(path)) {
            return bitmap.compress(format, 100, out);
        } catch (Exception e) {
            Logger2.error("BitmapUtils", "save failed: " + path, e);
            return false;
        }
    }

    /** Whether the file holds an image that can be decoded. */
    public static boolean isFileValid(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = new java.io.FileInputStream(path)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (Exception e) {
            return false;
        }
        return options.outWidth > 0 && options.outHeight > 0;
    }

    /** The width and height of the image file, or null when it can't be read as an image. */
    public static app.geometry.IntSize getImageSize(Context context, String path) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        // A photo its EXIF orientation turns a quarter shows with its sides swapped.
        return getRotation(path) % 180 == 0 ? new app.geometry.IntSize(options.outWidth, options.outHeight)
                : new app.geometry.IntSize(options.outHeight, options.outWidth);
    }

    /** The clockwise turn (0, 90, 180 or 270) the photo's EXIF orientation asks for; 0 when it has none. */
    public static int getRotation(String path) {
        try {
            return AppUtils2.exifToRotation(new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, 1));
        } catch (IOException e) {
            return 0;
        }
    }

    /** The bitmap turned clockwise by degrees; the bitmap itself when there is no turn or it is not valid. */
    public static Bitmap rotate(Bitmap bitmap, int degrees) {
        if (degrees == 0 || !isValid(bitmap)) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
