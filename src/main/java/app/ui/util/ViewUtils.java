/*
 * Static helpers for an Android UI layer: sample sizes for image decoding, 2D geometry and angles,
 * grid and card sizes derived from the window width, vector path data for shapes, animation
 * grouping, country black/whitelist checks, URL host merging, hashing, binary search, and
 * conversions between Kotlin coroutine states and results. Most methods are static and
 * independent, but some build on each other: the width helpers funnel into computeItemWidth,
 * computeScaleRatios builds on segmentLength, hashObject on mixHash, and isAllowedFromJson parses
 * JSON before handing off to isAllowedByCountry. Shared static state is limited to a lazily
 * fetched reflective View field and a cached locale with a log-once flag. The instance side serves
 * as a Gson ObjectConstructor producing TreeMaps and as a ServiceConnector that delegates binder
 * conversion to ServiceStub.
 */
package app.ui.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.net.Uri;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.camerasideas.instashot.R;
import com.facebook.common.internal.Preconditions;
import com.facebook.imageformat.DefaultImageFormats;
import com.facebook.imagepipeline.image.EncodedImage;
import com.google.gson.internal.ObjectConstructor;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.CompletedWithCancellation;
import kotlinx.coroutines.internal.Symbol;

import model.ImageItem;
import model.SourceModel;
import model.TargetModel;
import model.VideoItem;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;
import java.util.TreeMap;

import model.BaseMediaItem;
import model.GifItem;

import app.service.ServiceConnector;
import app.service.ServiceStub;

import org.json.JSONArray;
import org.json.JSONObject;

import app.geometry.IntSize;

import config.BlackWhitelist;

import common.WindowUtils;

import app.ui.UriUtils;

import gl.GlClear;

import app.util.Logger2;

import tools.MathUtils;

public class ViewUtils implements ObjectConstructor, ServiceConnector {

    /**
     * Returns a decode sample size that brings the larger image side down to at most
     * destinationLength. JPEG sizes grow by doubling and other formats by one. For example, with a
     * 3000-pixel side and a target of 1000, JPEG goes 1 → 2 → 4 (3000/4 = 750) and returns 4,
     * while other formats stop at 3 (3000/3 = 1000).
     */
    public static int calculateInSampleSize(EncodedImage bitmapInfo, int destinationLength) {
        boolean available = EncodedImage.isMetadataAvailable(bitmapInfo);
        int sampleSize = 1;
        // Without parsed metadata the width and height are unknown, so no downsampling is applied.
        if (!available) {
            return 1;
        }
        Preconditions.checkArgument(EncodedImage.isMetadataAvailable(bitmapInfo));
        bitmapInfo.parseMetadataIfNeeded();
        bitmapInfo.parseMetadataIfNeeded();
        int width = bitmapInfo.width;
        bitmapInfo.parseMetadataIfNeeded();
        int maxDimension = Math.max(width, bitmapInfo.height);
        float maxLength = destinationLength;
        // The check uses integer division, so the loop ends as soon as maxDimension / sampleSize
        // is no larger than the target. For example, 4000/4 = 1000 stops the loop at a target of
        // 1000.
        while (maxDimension / sampleSize > maxLength) {
            bitmapInfo.parseMetadataIfNeeded();
            if (bitmapInfo.format == DefaultImageFormats.JPEG) {
                sampleSize *= 2;
            } else {
                sampleSize++;
            }
        }
        return sampleSize;
    }

    /**
     * Linear interpolation that does not clamp progress: 0 gives start, 1 gives end, and values
     * outside [0, 1] extrapolate. For example, lerp(10, 20, 0.25) = 12.5.
     */
    public static float lerp(float start, float end, float progress) {
        return start * (1.0f - progress) + end * progress;
    }

    /**
     * Euclidean distance; Math.hypot avoids overflow in the intermediate squares, unlike
     * segmentLength, which squares in float.
     */
    public static float distance2D(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x1 - x2, y1 - y2);
    }

    public static boolean isNullOrEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * Two nulls count as equal; a null first argument with a non-null second gives false;
     * otherwise a.equals(b) decides.
     */
    public static boolean equalsNullable(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    /**
     * Timestamps are read as milliseconds since the epoch. Zero or negative values are returned as
     * their plain decimal text (for example "-5"), and any formatting failure yields an empty
     * string.
     */
    public static String formatTimestamp(long timestamp) {
        if (timestamp <= 0L) {
            return "" + timestamp;
        }
        try {
            // A new formatter is built on each call because SimpleDateFormat instances are not
            // thread-safe to share. The English locale keeps digits and the pattern independent of
            // the device language.
            SimpleDateFormat dateFormatter = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            dateFormatter.setTimeZone(TimeZone.getDefault());
            return dateFormatter.format(timestamp);
        } catch (Throwable e) {
            return "";
        }
    }

    /**
     * Same Euclidean distance as distance2D, but computed as a float square root of summed
     * squares; computeScaleRatios relies on it.
     */
    public static float segmentLength(float x1, float y1, float x2, float y2) {
        return (float) Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
    }

    public static int getThumbnailWidth(Context context) {
        // Thumbnail grid: 10 dp gaps, including an outer margin on both edges.
        return computeItemWidth(context, context.getResources().getInteger(R.integer.thumbnail_column_count), 10, true);
    }

    public static int getSingleItemWidth(Context context) {
        // Single-item column: 1 dp gaps between columns only, with no edge margins.
        return computeItemWidth(context, context.getResources().getInteger(R.integer.single_item_column_count), 1, false);
    }

    public static IntSize getPortraitCardSize(Context context) {
        int span = context.getResources().getInteger(R.integer.portrait_card_column_count);
        int width = WindowUtils.getWindowSize(context).getWidth();
        // MathUtils.contentWidth receives the span, a 15 dp spacing and the window width; the
        // resulting width is split evenly across the span.
        int available = MathUtils.contentWidth(span, 1, UriUtils.dpToPx(context, 15.0f), width);
        // Height is 4/5 of the item width. For example, an available width of 1000 with span 2
        // gives 500 × 400.
        return new IntSize(available / span, (int) ((available / span) * 4.0f / 5.0f));
    }

    public static int getListItemWidth(Context context) {
        return computeItemWidth(context, context.getResources().getInteger(R.integer.list_item_column_count), 10, true);
    }

    /**
     * With includePadding there are columns + 1 gaps (both edges plus the gaps between columns);
     * without it there are columns − 1. For example, with a window width of 1080, 3 columns, and
     * spacing converted to 30 px: padding gives (1080 − 120) / 3 = 320, and no padding gives (1080
     * − 60) / 3 = 340. A column count of zero throws ArithmeticException.
     */
    public static int computeItemWidth(Context context, int columns, int spacingDp, boolean includePadding) {
        int spacing = UriUtils.dpToPx(context, spacingDp) * (includePadding ? columns + 1 : columns - 1);
        return (WindowUtils.getWindowSize(context).getWidth() - spacing) / columns;
    }

    public static IntSize getLandscapeCardSize(Context context) {
        int span = context.getResources().getInteger(R.integer.landscape_card_column_count);
        int width = WindowUtils.getWindowSize(context).getWidth();
        int totalWidth = MathUtils.contentWidth(span, 1, UriUtils.dpToPx(context, 4.0f), width);
        // Height is 9/16 of the item width, truncated to an int. For example, a width of 500 gives
        // a height of 281.
        return new IntSize(totalWidth / span, (int) ((totalWidth / span) * 9.0f / 16.0f));
    }

    public static int getAvailableContentWidth(Context context) {
        // Screen width minus three fixed dp insets that total 124 dp.
        return UriUtils.getScreenSize(context).width - UriUtils.dpToPx(context, 56.0f) - UriUtils.dpToPx(context, 24.0f) - UriUtils.dpToPx(context, 44.0f);
    }

    public static int getCardWidth(Context context) {
        return computeItemWidth(context, context.getResources().getInteger(R.integer.card_column_count), 1, false);
    }

    /**
     * Each array holds one segment as x1, y1, x2, y2. The acos of the normalized dot product gives
     * 0–180 degrees. When the second segment points toward smaller y, the result is mirrored to
     * 360 − angle, so the range becomes [0, 360). For example, a = (0,0,1,0) and b = (0,0,0,−1)
     * gives 90 and then 270. A zero-length segment gives NaN.
     */
    public static float angleBetweenSegments(float[] a, float[] b) {
        PointF p1 = new PointF(a[0], a[1]);
        PointF p2 = new PointF(a[2], a[3]);
        PointF p3 = new PointF(b[0], b[1]);
        PointF p4 = new PointF(b[2], b[3]);
        PointF v1 = new PointF(p2.x - p1.x, p2.y - p1.y);
        PointF v2 = new PointF(p4.x - p3.x, p4.y - p3.y);
        float dotProduct = (v1.x * v2.x) + (v1.y * v2.y);
        float angle = (float) Math.toDegrees(Math.acos(dotProduct / (v2.length() * v1.length())));
        return p4.y - p3.y < 0.0f ? (360.0f - angle) % 360.0f : angle;
    }

    /**
     * The sine of the basic angle is the x difference over the length, clamped to [−1, 1] before
     * asin. The quadrant branches then map it onto a full turn. For example, A = (1,0), B = (0,0)
     * gives 360 − 90 = 270; A = (0,1), B = (0,0) gives 0 + 180 = 180. Identical points give 0/0 =
     * NaN.
     */
    public static float angleOfVector(PointF pointA, PointF pointB) {
        float diffX = pointA.x - pointB.x;
        float diffY = pointA.y - pointB.y;
        double ratio = diffX / Math.sqrt(diffX * diffX + diffY * diffY);
        if (ratio > 1.0d) {
            ratio = 1.0d;
        } else if (ratio < -1.0d) {
            ratio = -1.0d;
        }
        float basicAngle = (float) ((Math.asin(ratio) * 180.0d) / 3.141592653589793d);
        if (diffX >= 0.0f && diffY <= 0.0f) {
            return 360.0f - basicAngle;
        }
        if (diffX <= 0.0f && diffY <= 0.0f) {
            return -basicAngle;
        }
        if (diffX <= 0.0f && diffY >= 0.0f || diffX >= 0.0f && diffY >= 0.0f) {
            return basicAngle + 180.0f;
        }
        // Reached only when a difference is NaN, because every other sign combination matches a
        // branch above.
        return 0.0f;
    }

    // Copies every field of the source model into a new target model
    public static TargetModel copyModel(SourceModel source) {
        TargetModel target = new TargetModel();
        target.timestamp = source.timestamp;
        target.expiresAt = source.expiresAt;
        target.length = source.length;
        target.arrivalTime = source.arrivalTime;
        target.totalTime = source.totalTime;
        target.startTime = source.startTime;
        // The world model goes through its own copy(), while fleets are transferred by reference.
        // The target keeps its own list object, but both models then hold the same fleet elements.
        // A null worldModel throws NullPointerException.
        target.worldModel = source.worldModel.copy();
        target.index = source.getIndex();
        List fleets = source.getFleets();
        target.fleets.clear();
        target.fleets.addAll(fleets);
        return target;
    }

    // SVG path data of the shape with the given id, in a 512x512 box
    public static String getShapePath(int shape) {
        String path;
        // Ids 2 through 24 map to path strings, and any other id returns null, so callers must
        // handle null.
        switch (shape) {
            case 2:
                path = "M64.3,0L447.7,0A64.3,64.3 0,0 1,512 64.3L512,447.7A64.3,64.3 0,0 1,447.7 512L64.3,512A64.3,64.3 0,0 1,0 447.7L0,64.3A64.3,64.3 0,0 1,64.3 0z";
                break;
            case 3:
                path = "M256,256m-256,0a256,256 0,1 1,512 0a256,256 0,1 1,-512 0";
                break;
            case 4:
                path = "M512.2,76.8l-0,358.4l-512,0l-0,-358.4z";
                break;
            case 5:
                path = "M69,0h373.33v512h-373.33z";
                break;
            case 6:
                path = "M512,255.73C512,359.42 427.95,443.47 324.27,443.47L187.73,443.47C84.05,443.47 0,359.42 0,255.73C0,152.05 84.05,68 187.73,68L324.27,68C427.95,68 512,152.05 512,255.73Z";
                break;
            case 7:
                path = "M256,487.77L218.88,454.6C87.04,336.71 0,258.91 0,163.71C0,85.9 61.82,25 140.8,25C185.34,25 228.1,45.43 256,77.58C283.9,45.43 326.66,25 371.2,25C450.17,25 512,85.9 512,163.71C512,258.91 424.96,336.71 293.12,454.6L256,487.77Z";
                break;
            case 8:
                path = "M256.03,-0L288.08,29.09C401.91,132.49 477.07,200.73 477.07,284.23C477.07,352.47 423.69,405.88 355.5,405.88C331.35,405.88 307.81,398.82 287.67,386.58L323.99,498.58C325.7,503.86 322.81,509.52 317.53,511.23C316.53,511.56 315.48,511.72 314.43,511.72L197.92,511.72C192.37,511.72 187.87,507.23 187.87,501.68C187.87,500.62 188.04,499.58 188.36,498.58L224.75,386.37C204.53,398.74 180.86,405.88 156.57,405.88C88.38,405.88 35,352.47 35,284.23C35,200.73 110.15,132.49 223.98,29.09L223.98,29.09L256.03,-0Z";
                break;
            case 9:
                path = "M257.01,0C323.56,0 377.52,54.02 377.52,120.66C377.52,138.8 373.52,156.01 366.35,171.44C370.02,171.1 373.75,170.93 377.52,170.93C444.07,170.93 498.02,224.95 498.02,291.58C498.02,358.22 444.07,412.24 377.52,412.24C342.6,412.24 311.15,397.37 289.15,373.62L328.11,498.44C329.83,503.95 326.75,509.81 321.25,511.53C320.24,511.84 319.19,512 318.14,512L195.91,512C190.14,512 185.46,507.32 185.46,501.56C185.46,500.5 185.62,499.45 185.94,498.44L224.91,373.58C202.9,397.36 171.44,412.24 136.51,412.24C69.95,412.24 16,358.22 16,291.58C16,224.95 69.95,170.93 136.51,170.93C140.27,170.93 144,171.1 147.67,171.44C140.5,156.01 136.51,138.8 136.51,120.66C136.51,54.02 190.46,0 257.01,0Z";
                break;
            case 10:
                path = "M255.85,0l201.85,256l-201.85,256l-201.85,-256z";
                break;
            case 11:
                path = "M256,397.5l-155.76,81.89l29.75,-173.44l-126.01,-122.83l174.15,-25.31l77.88,-157.81l77.88,157.81l174.15,25.31l-126.01,122.83l29.75,173.44z";
                break;
            case 12:
                path = "M256,0l256,512l-512,0z";
                break;
            case 13:
                path = "M274.86,7.15C405.62,122.55 471,218.44 471,294.82C471,414.77 374.74,512 256,512C137.26,512 41,414.77 41,294.82C41,218.44 106.38,122.55 237.14,7.15C247.94,-2.38 264.06,-2.38 274.86,7.15Z";
                break;
            case 14:
                path = "M256,0C362.04,-0 448,85.96 448,192L448,480.02C448,497.68 433.68,512 416.02,512L95.98,512C78.32,512 64,497.68 64,480.02L64,192C64,85.96 149.96,0 256,0Z";
                break;
            case 15:
                path = "M384,34.3l128,221.7l-128,221.7l-256,0l-128,-221.7l128,-221.7z";
                break;
            case 16:
                path = "M251.43,15C309.5,15 356.57,61.87 356.57,119.69C356.57,125.88 356.03,131.94 355,137.84C370.3,129.18 388,124.24 406.86,124.24C464.93,124.24 512,171.11 512,228.92C512,276.73 479.81,317.06 435.83,329.58C449.21,347.14 457.14,369.04 457.14,392.78C457.14,450.59 410.07,497.46 352,497.46C309.23,497.46 272.42,472.03 256,435.53C239.58,472.03 202.77,497.46 160,497.46C101.93,497.46 54.86,450.59 54.86,392.78C54.86,369.04 62.79,347.14 76.17,329.58C32.19,317.06 0,276.73 0,228.92C0,171.11 47.07,124.24 105.14,124.24C120.07,124.24 134.26,127.33 147.12,132.91C146.57,128.58 146.29,124.17 146.29,119.69C146.29,61.87 193.36,15 251.43,15Z";
                break;
            case 17:
                path = "M256,62C328.83,62 387.88,121.13 387.88,194.06C387.88,196.67 387.8,199.26 387.65,201.83L387.71,201.83C456.35,201.83 512,257.48 512,326.12C512,394.77 456.35,450.41 387.71,450.41L124.29,450.41C55.65,450.41 0,394.77 0,326.12C0,257.48 55.65,201.83 124.29,201.83L124.35,201.83C124.2,199.26 124.12,196.67 124.12,194.06C124.12,121.13 183.17,62 256,62Z";
                break;
            case 18:
                path = "M302.84,20.79C314.24,28.2 320.63,41.29 319.44,54.84L307.7,188.54C307.06,195.84 304.36,202.77 299.97,208.56C308.21,204.04 317.96,202.61 327.38,204.81L367.99,214.31C388.81,219.18 401.74,240 396.88,260.81C395.86,265.17 394.09,269.32 391.65,273.07L257.01,480.41C245.95,497.43 223.19,502.27 206.16,491.21C194.76,483.8 188.37,470.71 189.56,457.16L201.3,323.46C201.94,316.16 204.64,309.23 209.03,303.44C200.79,307.96 191.04,309.39 181.62,307.19L141.01,297.69C120.19,292.82 107.26,272 112.12,251.19C113.14,246.83 114.91,242.68 117.35,238.93L251.99,31.59C263.05,14.57 285.81,9.73 302.84,20.79Z";
                break;
            case 19:
                path = "M256,436.5l-255.27,74.77l74.77,-255.27l-74.77,-255.27l255.27,74.77l255.27,-74.77l-74.77,255.27l74.77,255.27z";
                break;
            case 20:
                path = "M138.91,40.22C180.23,60.11 209.89,90.88 273.2,75.82C336.51,60.75 371.18,45.28 409.8,65.54C448.43,85.79 451.77,116.46 440.51,171.25C409.86,264.57 456.33,309.21 477.96,345.64C499.59,382.08 540.68,455.32 481.08,486.03C447.02,501.48 398.93,488.84 336.81,448.13C302.35,429.75 260.85,436.16 212.33,467.35C138.18,505.73 53.56,505.73 23.51,473.82C-6.53,441.9 5,391.17 39.04,341.67C86.15,255.26 27.66,187.81 16.4,162.82C5.14,137.83 -29.8,27.3 57.89,16.1C94.57,15.06 102.81,22.35 138.91,40.22Z";
                break;
            case 21:
                path = "M124.66,33L390.09,33C403.88,33 416.65,40.28 423.69,52.15L504.95,189.29C513.86,204.31 511.71,223.42 499.68,236.08L284.33,463.02C269.48,478.66 244.76,479.31 229.11,464.46C228.62,463.99 228.14,463.51 227.67,463.02L12.58,236.36C0.43,223.57 -1.62,204.22 7.56,189.15L91.3,51.73C98.39,40.1 111.03,33 124.66,33Z";
                break;
            case 22:
                path = "M256,0C397.38,0 512,59.55 512,133C512,158.93 497.71,183.13 473.01,203.59L473,446C473,482.45 443.45,512 407,512L105,512C68.55,512 39,482.45 39,446L39,203.59C14.29,183.13 0,158.93 0,133C0,59.55 114.62,0 256,0Z";
                break;
            case 23:
                path = "M109.68,39.32C114.14,35.96 120.39,34.42 127.21,35.33C128.79,35.54 130.11,35.91 131.56,36.37L132.67,36.72L132.67,36.72L314.36,123.9C316.38,124.87 318.77,124.64 320.56,123.29L385.72,74.17L385.72,74.17L388.11,72.34C433.26,38.31 485.4,31.34 504.56,56.77C523.73,82.19 502.65,130.39 457.49,164.42C455.58,165.86 453.66,167.25 451.72,168.59L389.55,214.93C387.77,216.25 386.87,218.44 387.2,220.63L418.59,430.71C418.85,440.05 414.38,448.04 406.34,452.93L372.03,478.78C367.06,481.1 362.27,481.8 356.76,481.07L355.51,480.87C354.68,480.68 353.78,480.35 352.36,479.51L350.23,478.25C344.7,475.2 340.74,470.66 338.27,464.73L276.13,301.01C275.74,299.98 274.59,299.46 273.56,299.85C273.38,299.92 273.21,300.01 273.06,300.12L175.85,373.49C175,374.13 174.55,375.17 174.67,376.22L180.94,431.77C182.53,438.81 179.1,446.82 172.25,452.2L151.54,468.14C146.32,472.07 140.03,474.22 134.47,473.48L132.5,473.21C126.65,472.39 121.53,468.72 118.16,462.31L79.97,372.67L7.49,314.55C3.99,311.41 0.26,304.95 1.32,297.79C1.35,297.57 1.39,297.35 1.42,297.13L1.54,296.46C2.54,291.13 5.04,284.68 10.69,281.45L11.04,281.19L30.13,265.05C35.22,261.22 41.27,259.37 46.72,259.96L47.3,260.03L47.3,260.03L47.83,260.11L47.83,260.11L48.24,260.17C48.31,260.18 48.39,260.2 48.46,260.21L48.92,260.3L48.92,260.3L49.41,260.4C50.76,260.72 52.36,261.25 53.77,262.23L54.03,262.57L105.73,284.26C106.71,284.68 107.84,284.53 108.7,283.89L205.63,210.57C206.51,209.9 206.68,208.65 206.02,207.76C205.9,207.61 205.76,207.47 205.61,207.36L69.65,107.34C64.23,103.64 60.85,97.23 60.35,89.5C60.19,81.51 63.62,74 69.24,69.81L109.68,39.32Z";
                break;
            case 24:
                path = "M283.85,74.11C295.27,74.11 306.39,77.77 315.58,84.55L490.2,213.37C513.96,230.9 519.01,264.36 501.48,288.12C498.31,292.42 494.5,296.22 490.2,299.4L315.58,428.22C291.82,445.75 258.36,440.69 240.84,416.94C234.06,407.75 230.4,396.63 230.4,385.21L230.4,340.38L53.45,340.38C23.93,340.38 0,316.45 0,286.93L0,221.74C-0,192.22 23.93,168.29 53.45,168.29L230.4,168.29L230.4,127.56C230.4,98.04 254.33,74.11 283.85,74.11Z";
                break;
            default:
                path = null;
                break;
        }
        return path;
    }

    /**
     * The sign of the GlClear.productSum value decides the side. A NaN value is also treated as
     * left.
     */
    public static boolean isLeftOfLine(PointF segmentStart, PointF segmentEnd, PointF point) {
        double product = GlClear.productSum(segmentEnd.y, segmentStart.y, point.y - segmentStart.y, (segmentEnd.x - segmentStart.x) * (point.x - segmentStart.x));
        return product > 0.0d || Double.isNaN(product);
    }

    public static final void logAnchors(Object obj) {
        Intrinsics.checkNotNullParameter(obj, "obj");
        // Logs under the fixed tag "Anchors" through logDebug, which prints obj.toString() at
        // debug level.
        logDebug("Anchors", obj);
    }

    public static final void logDebug(String tag, Object obj) {
        Intrinsics.checkNotNullParameter(obj, "obj");
        Log.d(tag, obj.toString());
    }

    /**
     * Both arrays hold three points as x0, y0, x1, y1, x2, y2. The result is the f2 length over
     * the f1 length for the segment from point 0 to point 1 and for the segment from point 1 to
     * point 2. A zero-length segment in f1 gives Infinity or NaN through float division.
     */
    public static float[] computeScaleRatios(float[] f1, float[] f2) {
        return new float[]{segmentLength(f2[0], f2[1], f2[2], f2[3]) / segmentLength(f1[0], f1[1], f1[2], f1[3]), segmentLength(f2[2], f2[3], f2[4], f2[5]) / segmentLength(f1[2], f1[3], f1[4], f1[5])};
    }

    /**
     * Does nothing for a null context or view, or when the view has no window token. With
     * HIDE_NOT_ALWAYS a keyboard shown with SHOW_FORCED stays open.
     */
    public static void hideKeyboard(Context context, View view) {
        if (context != null && view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null && view.getApplicationWindowToken() != null) {
                // Focus is requested on the view before its window token is used to hide the
                // keyboard.
                view.requestFocus();
                inputMethodManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    public static void playTogetherWithDelay(AnimatorSet animatorSet, List<Animator> animators) {
        // Finds the latest end time across all animators as start delay plus duration. For
        // example, one animator with a 100 ms delay and 200 ms duration and another with no delay
        // and 250 ms give 300 ms. An empty list yields 0.
        int count = animators.size();
        long maxDuration = 0;
        for (int i = 0; i < count; i++) {
            Animator animation = animators.get(i);
            long delay = animation.getStartDelay();
            maxDuration = Math.max(maxDuration, delay + animation.getDuration());
        }
        // hack. make sure this animation takes longest time.
        ValueAnimator dummy = ValueAnimator.ofInt(0, 0);
        dummy.setDuration(maxDuration);
        // The caller's list is modified in place, so it must support add at index 0; otherwise add
        // throws. The list keeps the extra animator after the call.
        animators.add(0, dummy);
        animatorSet.playTogether(animators);
    }

    /*
     * Interleaves two input strings and returns the generated string. The first input string must be as long as
     * the second one or one character longer.
     * ex: interleaveStrings("abc", "de") = "adbec"
     */
    public static String interleaveStrings(String first, String second) {
        // A length difference of 0 or 1 is accepted; for equal lengths, "ab" and "cd" give "acbd".
        // A null argument throws NullPointerException.
        int lengthDifference = first.length() - second.length();
        if (lengthDifference < 0 || lengthDifference > 1) {
            throw new IllegalArgumentException("Invalid input received");
        }

        StringBuilder builder = new StringBuilder(first.length() + second.length());

        for (int i = 0; i < first.length(); i++) {
            builder.append(first.charAt(i));
            if (second.length() > i) {
                builder.append(second.charAt(i));
            }
        }

        return builder.toString();
    }

    public static final Object recoverResult(Object state) {
        // Reverses toState for failures: a CompletedExceptionally state becomes a Kotlin Result
        // failure carrying its cause. Any other state is returned as the plain value.
        return state instanceof CompletedExceptionally ? ResultKt.createFailure(((CompletedExceptionally) state).cause) : state;
    }

    /**
     * A Result.Failure becomes CompletedExceptionally with its exception and false as the second
     * constructor argument. A success value is wrapped together with the callback in
     * CompletedWithCancellation when onCancellation is non-null; otherwise the value is returned
     * unchanged.
     */
    public static final Object toState(Object result, Function1 onCancellation) {
        Throwable exception = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
        if (exception == null) {
            if (onCancellation != null) {
                result = new CompletedWithCancellation(result, onCancellation);
            }
        } else {
            result = new CompletedExceptionally(exception, false);
        }
        return result;
    }

    /**
     * Returns a value from min inclusive to max exclusive; for example, (5, 10) yields 5 through
     * 9. Random.nextInt throws IllegalArgumentException when max is not greater than min.
     */
    public static int randomInRange(int min, int max) {
        Random rand = new Random();
        int range = max - min;
        return rand.nextInt(range) + min;
    }

    /**
     * Returns the smallest value of the form (2^e − 12) / 4, with e from 4 to 31, whose scaled
     * form is at least size × 4. For example, size 5 scales to 20, matching 32 − 12 = 20, and
     * returns 5; size 10 scales to 40, exceeds 20, and returns 52 / 4 = 13.
     */
    public static int roundUpSize4(int size) {
        size = size * 4;
        for (int exponent = 4; exponent < 32; exponent++) {
            int mask = (1 << exponent) - 12;
            int current = mask;
            if (size <= current) {
                return current / 4;
            }
        }
        // Reached only when the scaled size exceeds every candidate; the scaled value divided back
        // is returned.
        return size / 4;
    }

    /**
     * Same rounding as roundUpSize4 with a scale of 8. For example, size 10 scales to 80, passes
     * 52, reaches 116, and returns 116 / 8 = 14 because integer division truncates 14.5.
     */
    public static int roundUpSize8(int size) {
        size = size * 8;
        for (int exponent = 4; exponent < 32; exponent++) {
            int mask = (1 << exponent) - 12;
            int current = mask;
            if (size <= current) {
                return current / 8;
            }
        }
        return size / 8;
    }

    /**
     * A null object denies access, while any exception during parsing leaves the result at true,
     * which allows access. An absent "blacklist" or "whitelist" array leaves that field as the
     * BlackWhitelist constructor set it.
     */
    public static boolean isAllowedFromJson(JSONObject json) {
        if (json == null) {
            return false;
        }
        boolean result = true;
        try {
            BlackWhitelist blackWhitelist = new BlackWhitelist();
            JSONArray blacklistArray = json.optJSONArray("blacklist");
            JSONArray whitelistArray = json.optJSONArray("whitelist");
            if (blacklistArray != null) {
                blackWhitelist.blacklist = new ArrayList<String>();
                for (int i = 0; i < blacklistArray.length(); i++) {
                    blackWhitelist.blacklist.add(blacklistArray.getString(i));
                }
            }
            if (whitelistArray != null) {
                blackWhitelist.whitelist = new ArrayList<String>();
                for (int i = 0; i < whitelistArray.length(); i++) {
                    blackWhitelist.whitelist.add(whitelistArray.getString(i));
                }
            }
            result = isAllowedByCountry(blackWhitelist);
        } catch (Throwable e) {
            // Default to true
        }
        return result;
    }

    public static boolean isAllowedByCountry(BlackWhitelist list) {
        // Default if both lists are empty
        if (isNullOrEmpty(list.blacklist) && isNullOrEmpty(list.whitelist)) {
            return true;
        }

        // The locale is fetched once and cached in a static field, so later changes to the device
        // locale are not seen by this check.
        if (isoLocale == null) {
            isoLocale = UriUtils.getDefaultLocale();
        }

        String isoCountry = "";
        try {
            // The ISO 3166 alpha-3 code is lower-cased, for example "usa". List entries must be
            // written the same way, because matching uses exact List.contains.
            isoCountry = isoLocale.getISO3Country().toLowerCase(Locale.ENGLISH);
        } catch (Throwable ex) {
            // if the Locale does not have an ISO3Country set, this call will throw a
            // MissingResourceException
        }

        // The country is logged only on the first check, after which the static flag suppresses
        // it.
        if (!isoCountryLogged) {
            Logger2.log(6, "MaterialBlackWhitelist", "ISO3Country = " + isoCountry);
            isoCountryLogged = true;
        }

        // When the country cannot be determined, access is allowed.
        if (TextUtils.isEmpty(isoCountry)) {
           return true;
        }

        // Process blacklist first
        if (list.blacklist != null && (list.blacklist.contains(isoCountry) || list.blacklist.contains("*"))) {
            return false;
        }

        // The blacklist is checked first, so a country in both lists is denied. For example,
        // blacklist ["*"] with whitelist ["usa"] still denies "usa". A missing or empty whitelist,
        // or one containing "*", allows every country not blacklisted; otherwise the country must
        // be listed.
        if (isNullOrEmpty(list.whitelist) || list.whitelist.contains("*") || list.whitelist.contains(isoCountry)) {
           return true;
        }

        return false;
    }

    /**
     * Images return their stored URI, videos have their file path converted, and GIFs get a
     * drawable resource URI that depends on playing state rather than the GIF itself. Other types
     * and null return null.
     */
    public static Uri getMediaUri(Context context, BaseMediaItem mediaItem) {
        if (mediaItem instanceof ImageItem) {
            return ((ImageItem) mediaItem).getUri();
        } else if (mediaItem instanceof VideoItem) {
            return UriUtils.toUri(((VideoItem) mediaItem).getPath());
        } else if (mediaItem instanceof GifItem) {
            return UriUtils.getResourceUri(context, ((GifItem) mediaItem).isPlaying() ? R.drawable.icon_gif_playing : R.drawable.icon_gif_paused);
        }
        return null;
    }

    public static String mergeUrlPath(String nativeUrl, String sdkUrl) {
        if (TextUtils.isEmpty(sdkUrl)) {
            return nativeUrl;
        }

        try {
            StringBuilder mergedUrl = new StringBuilder();
            String[] part = TextUtils.split(nativeUrl, "//");
            String[] delPart = TextUtils.split(sdkUrl, "//");
            if (part.length > 1) {
                if (delPart.length > 0 && sdkUrl.contains("//")) {
                    part[0] = delPart[0];
                }

                String subPart = part[1];
                int lastIndex = subPart.indexOf("/");
                // When the native URL has no "/" after its host, the host is left in place.
                if (lastIndex != -1) {
                    String oldHost = subPart.substring(0, lastIndex);
                    if (delPart.length > 1) {
                        subPart = delPart[1] + subPart.substring(oldHost.length());
                    } else {
                        subPart = delPart[0] + subPart.substring(oldHost.length());
                    }
                }

                part[1] = subPart;
            }

            for (int i = 0; i < part.length; i++) {
                mergedUrl.append(part[i]);
                // Pieces are rejoined with "//" after the scheme, "/" between later pieces, and
                // nothing after the last piece.
                mergedUrl.append(i == 0 ? "//" : (i != part.length - 1 ? "/" : ""));
            }

            return mergedUrl.toString();
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // Any exception during the merge falls back to the unchanged nativeUrl.
        return nativeUrl;
    }

    public static int hashObject(Object arg) {
        // Null hashes as 0, and mixHash maps 0 to 0, so a null argument yields 0.
        return mixHash(arg == null ? 0 : arg.hashCode());
    }

    // Murmur3-style scramble of a hash code
    public static int mixHash(int hash) {
        // The int multiplications wrap modulo 2^32 and the rotation moves the high bits back into
        // the low bits. Zero stays zero.
        hash *= 0xcc9e2d51;
        hash = Integer.rotateLeft(hash, 15);
        hash *= 0x1b873593;

        return hash;
    }

    /**
     * Maps each primitive type, including void, to its wrapper class. Reference types, wrapper
     * classes and null are returned unchanged.
     */
    public static Class toWrapperClass(Class unwrapped) {
        if (unwrapped == int.class) {
            return Integer.class;
        } else if (unwrapped == float.class) {
            return Float.class;
        } else if (unwrapped == byte.class) {
            return Byte.class;
        } else if (unwrapped == double.class) {
            return Double.class;
        } else if (unwrapped == long.class) {
            return Long.class;
        } else if (unwrapped == char.class) {
            return Character.class;
        } else if (unwrapped == boolean.class) {
            return Boolean.class;
        } else if (unwrapped == short.class) {
            return Short.class;
        } else if (unwrapped == void.class) {
            return Void.class;
        }

        return unwrapped;
    }

    /**
     * Searches indices 0 to rightBound − 1, which must be sorted ascending. On a hit it returns
     * any matching index; on a miss it returns ~insertionPoint, which is always negative. For
     * example, {1,3,5} with a bound of 3 and value 4 ends with minIndex 2 and returns −3. A bound
     * of 0 returns −1.
     */
    public static int binarySearchInts(int[] array, int rightBound, int value) {
        int minIndex = 0;
        int maxIndex = rightBound - 1;
        while (minIndex <= maxIndex) {
            // The unsigned shift halves the sum correctly even if it exceeds Integer.MAX_VALUE.
            int mid = (minIndex + maxIndex) >>> 1;
            int midVal = array[mid];
            if (midVal < value) {
                minIndex = mid + 1;
            } else if (midVal > value) {
                maxIndex = mid - 1;
            } else {
                return mid; // value found
            }
        }
        return ~minIndex;
    }

    /**
     * Same search as binarySearchInts, over a long array.
     */
    public static int binarySearchLongs(long[] array, int rightBound, long value) {
        int minIndex = 0;
        int maxIndex = rightBound - 1;
        while (minIndex <= maxIndex) {
            int mid = (minIndex + maxIndex) >>> 1;
            long midVal = array[mid];
            if (midVal < value) {
                minIndex = mid + 1;
            } else if (midVal > value) {
                maxIndex = mid - 1;
            } else {
                return mid; // value found
            }
        }
        return ~minIndex;
    }

    // Replaces the visibility bits of the view's private mViewFlags field
    public void setViewFlags(View view, int flags) {
        // The reflective lookup runs once for all instances. A failed lookup still sets the
        // fetched flag, so it is not retried, and the null field makes later calls do nothing.
        if (!ViewUtils.viewFlagsFieldFetched) {
            try {
                (ViewUtils.viewFlagsField = View.class.getDeclaredField("mViewFlags")).setAccessible(true);
            } catch (NoSuchFieldException e) {
                Log.i("ViewUtilsBase", "fetchViewFlagsField: ");
            }
            ViewUtils.viewFlagsFieldFetched = true;
        }
        Field field = ViewUtils.viewFlagsField;
        if (field != null) {
            try {
                int currentFlags = field.getInt(view);
                // The & binds tighter than |, so bits 0xc of the current flags are cleared and all
                // bits of flags are ORed in, including any outside 0xc. For example, current 0x14
                // with flags 0x8 gives 0x18. An access failure leaves the view unchanged.
                ViewUtils.viewFlagsField.setInt(view, flags | currentFlags & ~0xc);
            } catch (IllegalAccessException e) {}
        }
    }

    public Object asInterface(IBinder binder) {
        // Implements ServiceConnector by delegating binder-to-interface conversion to ServiceStub.
        return ServiceStub.asInterface(binder);
    }

    @Override
    public Object construct() {
        // Each call returns a fresh, empty TreeMap, so maps built through this constructor keep
        // their keys in natural order.
        return new TreeMap<>();
    }

    /**
     * Reflective handle for View.mViewFlags; it stays null until setViewFlags finds the field.
     */
    public static Field viewFlagsField;
    public static boolean viewFlagsFieldFetched;
    /**
     * Locale cached on the first isAllowedByCountry call that gets past the empty-list check.
     */
    public static Locale isoLocale;
    public static boolean isoCountryLogged;
    public static Boolean cachedBoolean;
    /**
     * The first two entries are the framework attributes foreground and scaleType; the rest are
     * app attribute ids.
     */
    public static final int[] foregroundStyleableAttrs = { android.R.attr.foreground, android.R.attr.scaleType, 2130969794, 2130969795, 2130969796, 2130969797, 2130969798, 2130969799, 2130969800, 2130969801, 2130969802, 2130969803, 2130969804, 2130969805 };
    public static final int[] styleableAttrs = { 2130969506, 2130969507, 2130969508, 2130969509, 2130969510, 2130969511, 2130969512, 2130969513, 2130969514, 2130969515, 2130969516, 2130969517, 2130969518, 2130969519, 2130969520, 2130969521 };
    /**
     * Shared instance for callers that need an object of this class, such as an ObjectConstructor
     * or ServiceConnector.
     */
    public static final ViewUtils INSTANCE = new ViewUtils();
    public static final Symbol CONDITION_FALSE = new Symbol("CONDITION_FALSE");
    /**
     * Zero-length arrays have no elements to change, so one instance of each can be shared by
     * every caller.
     */
    public static final int[] EMPTY_INTS = new int[0];
    public static final long[] EMPTY_LONGS = new long[0];
    public static final Object[] EMPTY_OBJECTS = new Object[0];
    public static final int[] styleableAttrsSmall = { 2130968660, 2130968661, 2130968662, 2130968663, 2130968664, 2130968665, 2130968666, 2130968667, 2130968668, 2130968669, 2130968670, 2130968671, 2130968672, 2130968673, 2130968674 };
    public static final int[] styleableAttrsLarge = { 2130969622, 2130969623, 2130969624, 2130969625, 2130969626, 2130969627, 2130969628, 2130969629, 2130969630, 2130969631, 2130969632, 2130969633, 2130969634, 2130969635, 2130969636, 2130969637, 2130969638, 2130969639, 2130969640, 2130969641, 2130969642, 2130969643, 2130969644, 2130969645, 2130969646, 2130969647, 2130969648, 2130969649, 2130969650 };
    public static final int[] styleableAttrsExtra = { 2130970260, 2130970261, 2130970262, 2130970263, 2130970264, 2130970265 };
}
