/*
 * Collects unrelated helpers: lenient string formatting, Kotlin list and range builders, coroutine
 * start and resume plumbing, system-property parsing, color math, a cubic-bezier solver, view
 * elevation syncing and timeline reset and restore for a player. Most methods are static and
 * independent of each other. The shared state is the static color tables, the eagerly built
 * INSTANCE and the TimeRange.SHARED object that computeFrameRange overwrites on every call.
 * parseIntProperty and parsePositiveLongProperty feed into parseLongProperty, which reads through
 * getSystemProperty, and estimateSaveSize relies on estimateEncodedSize. resetTimeline mutes the
 * player and strips voice changes; restoreTimeline pushes the stored clip data back and unmutes.
 * Instance methods serve the implemented interfaces and read card background state through
 * getBackground.
 */
package app.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.ViewParent;

import androidx.cardview.widget.CardView;
import androidx.core.view.ViewCompat;

import com.camerasideas.graphicproc.graphicsitems.HwAccelerationRenderSupported;
import com.camerasideas.instashot.common.AudioClipInfo;
import com.camerasideas.instashot.common.AudioClipManager;
import com.camerasideas.instashot.common.MediaClipManager;
import com.camerasideas.instashot.player.FrameInfo;
import com.camerasideas.instashot.player.VideoClipProperty;
import com.camerasideas.instashot.player.VoiceChangeInfo;
import com.calrenor.android.marvin.talkback.R;

import app.rx.functions.Actions;
import app.base.PlatformInfo;
import okio.SegmentedByteString;
import app.card.CardDelegate;
import app.card.RoundedBackground;
import app.card.ShadowMath;
import kotlin.collections.ArraysKt;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.collections.EmptyList;
import app.color.ColorSpaces;
import app.corner.CornerShape;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.internal.DispatchedContinuation;
import kotlinx.coroutines.internal.SystemPropsKt;
import kotlinx.coroutines.internal.ThreadContextKt;
import app.elevation.OverlayProvider;
import kotlin.jvm.functions.Function2;
import app.future.BaseFutureResult;
import app.future.FutureResult;
import app.future.SettableFutureResult;
import app.handles.ActionHandle;
import util.StorageUtils;
import kotlin.ResultKt;
import app.http.UrlHandler;
import okhttp3.HttpUrl;
import util.FileUtils;
import kotlin.jvm.internal.Intrinsics;
import app.loader2.PlayerController;
import app.media.MediaClip;
import app.media.PlaybackAudioClip;
import app.media.SaveParams;
import kotlinx.coroutines.AbstractCoroutine;
import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.DispatchedTask;
import kotlinx.coroutines.UndispatchedCoroutine;
import kotlin.ranges.IntRange;
import kotlin.ranges.IntProgression;
import kotlin.Result;
import kotlin.Unit;
import kotlinx.coroutines.internal.DispatchedContinuationKt;
import kotlin.text.CharsKt;
import app.select.FallbackSelector;
import app.service.ServiceConnector;
import app.service.ServiceStub;
import app.shape.CutCorner;
import app.shape.RoundedCorner;
import app.shape.ShapedDrawable;
import app.source.ValueSource;
import reactive.Observer;
import app.text.StringUtils;
import app.text.TextSizes;
import app.timeline.TimeRange;

import org.renrerix.utils.LLog;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

public class AppUtils2 implements ServiceConnector, UrlHandler, ValueSource {

    public static AppUtils2 current;
    /**
     * Created eagerly at class load. The instance-side methods (card elevation, render-support
     * creation, interface callbacks) can be reached through it without building another object,
     * and the class keeps no per-instance fields.
     */
    public static final AppUtils2 INSTANCE = new AppUtils2();
    public static final float[][] xyzToRgbMatrix = {
            { 1.8620678f, -1.0112547f, 0.14918678f },
            { 0.38752654f, 0.62144744f, -0.00897398f },
            { -0.0158415f, -0.03412294f, 1.0499644f }
    };
    /**
     * The int arrays from here through textAppearanceMaterialAttrs list attribute ids. They mix
     * framework android.R.attr ids, this app's R.attr ids and some raw integer ids. Element order
     * is fixed at compile time, and nothing in this class reorders or changes the arrays.
     */
    public static final int[] appBarLayoutAttrs = {
            android.R.attr.background, android.R.attr.touchscreenBlocksFocus, android.R.attr.keyboardNavigationCluster, R.attr.elevation, R.attr.expanded, R.attr.liftOnScroll, R.attr.liftOnScrollTargetViewId, R.attr.statusBarForeground
    };
    public static final int[] appBarLayoutParamsAttrs = {
            2130969475, R.attr.layout_scrollFlags, R.attr.layout_scrollInterpolator
    };
    public static final int[] badgeAttrs = {
            R.attr.backgroundColor, R.attr.badgeGravity, 2130968785, R.attr.badgeTextColor, 2130968788, 2130968789, R.attr.horizontalOffset, 2130969317, R.attr.maxCharacterCount, R.attr.number, R.attr.verticalOffset, 2130970248
    };
    public static final int[] progressIndicatorAttrs = {
            android.R.attr.indeterminate, 2130969304, 2130969351, 2130969618, 2130969884, 2130969886, R.attr.trackColor, 2130970213, 2130970215
    };
    public static final int[] bottomSheetBehaviorAttrs = {
            android.R.attr.maxWidth, android.R.attr.maxHeight, android.R.attr.elevation, R.attr.backgroundTint, R.attr.behavior_draggable, R.attr.behavior_expandedOffset, R.attr.behavior_fitToContents, R.attr.behavior_halfExpandedRatio, R.attr.behavior_hideable, R.attr.behavior_peekHeight, R.attr.behavior_saveFlags, R.attr.behavior_skipCollapsed, R.attr.gestureInsetBottomIgnored, R.attr.paddingBottomSystemWindowInsets, R.attr.paddingLeftSystemWindowInsets, R.attr.paddingRightSystemWindowInsets, 2130969719, R.attr.shapeAppearance, R.attr.shapeAppearanceOverlay
    };
    public static final int[] chipAttrs = {
            android.R.attr.textAppearance, android.R.attr.textSize, android.R.attr.textColor, android.R.attr.ellipsize, android.R.attr.maxWidth, android.R.attr.text, android.R.attr.checkable, R.attr.checkedIcon, R.attr.checkedIconEnabled, R.attr.checkedIconTint, R.attr.checkedIconVisible, R.attr.chipBackgroundColor, R.attr.chipCornerRadius, R.attr.chipEndPadding, R.attr.chipIcon, R.attr.chipIconEnabled, R.attr.chipIconSize, R.attr.chipIconTint, R.attr.chipIconVisible, R.attr.chipMinHeight, R.attr.chipMinTouchTargetSize, R.attr.chipStartPadding, R.attr.chipStrokeColor, R.attr.chipStrokeWidth, R.attr.chipSurfaceColor, R.attr.closeIcon, R.attr.closeIconEnabled, R.attr.closeIconEndPadding, R.attr.closeIconSize, R.attr.closeIconStartPadding, R.attr.closeIconTint, R.attr.closeIconVisible, R.attr.ensureMinTouchTargetSize, R.attr.hideMotionSpec, R.attr.iconEndPadding, R.attr.iconStartPadding, R.attr.rippleColor, R.attr.shapeAppearance, R.attr.shapeAppearanceOverlay, R.attr.showMotionSpec, R.attr.textEndPadding, R.attr.textStartPadding
    };
    public static final int[] chipGroupAttrs = {
            R.attr.checkedChip, R.attr.chipSpacing, R.attr.chipSpacingHorizontal, R.attr.chipSpacingVertical, R.attr.selectionRequired, R.attr.singleLine, R.attr.singleSelection
    };
    public static final int[] cardGroupAttrs = {
            2130969352, 2130969354, 2130969355
    };
    public static final int[] buttonBarAttrs = {
            2130968940, 2130968943
    };
    public static final int[] thumbAttrs = {
            2130968941, 2130969555, 2130969876
    };
    public static final int[] fabBehaviorAttrs = {
            R.attr.behavior_autoHide, R.attr.behavior_autoShrink
    };
    public static final int[] floatingActionButtonAttrs = {
            android.R.attr.enabled, R.attr.backgroundTint, R.attr.backgroundTintMode, R.attr.borderWidth, R.attr.elevation, R.attr.ensureMinTouchTargetSize, R.attr.fabCustomSize, R.attr.fabSize, R.attr.fab_colorDisabled, R.attr.fab_colorNormal, R.attr.fab_colorPressed, R.attr.fab_colorRipple, R.attr.fab_elevationCompat, R.attr.fab_hideAnimation, R.attr.fab_label, R.attr.fab_progress, R.attr.fab_progress_backgroundColor, R.attr.fab_progress_color, R.attr.fab_progress_indeterminate, R.attr.fab_progress_max, R.attr.fab_progress_showBackground, R.attr.fab_shadowColor, R.attr.fab_shadowRadius, R.attr.fab_shadowXOffset, R.attr.fab_shadowYOffset, R.attr.fab_showAnimation, R.attr.fab_showShadow, R.attr.fab_size, R.attr.hideMotionSpec, R.attr.hoveredFocusedTranslationZ, R.attr.maxImageSize, R.attr.pressedTranslationZ, R.attr.rippleColor, R.attr.shapeAppearance, R.attr.shapeAppearanceOverlay, R.attr.showMotionSpec, R.attr.useCompatPadding
    };
    public static final int[] autoHideAttrs = {
            R.attr.behavior_autoHide
    };
    public static final int[] flowLayoutAttrs = {
            R.attr.itemSpacing, R.attr.lineSpacing
    };
    public static final int[] foregroundAttrs = {
            android.R.attr.foreground, android.R.attr.foregroundGravity, R.attr.foregroundInsidePadding
    };
    public static final int[] inputTypeAttrs = {
            android.R.attr.inputType
    };
    public static final int[] materialButtonAttrs = {
            android.R.attr.background, android.R.attr.insetLeft, android.R.attr.insetRight, android.R.attr.insetTop, android.R.attr.insetBottom, android.R.attr.checkable, R.attr.backgroundTint, R.attr.backgroundTintMode, R.attr.cornerRadius, R.attr.elevation, R.attr.icon, R.attr.iconGravity, R.attr.iconPadding, R.attr.iconSize, R.attr.iconTint, R.attr.iconTintMode, R.attr.rippleColor, R.attr.shapeAppearance, R.attr.shapeAppearanceOverlay, R.attr.strokeColor, R.attr.strokeWidth
    };
    public static final int[] materialButtonToggleGroupAttrs = {
            R.attr.checkedButton, R.attr.selectionRequired, R.attr.singleSelection
    };
    public static final int[] materialCalendarAttrs = {
            android.R.attr.windowFullscreen, R.attr.dayInvalidStyle, R.attr.daySelectedStyle, R.attr.dayStyle, R.attr.dayTodayStyle, 2130969698, R.attr.rangeFillColor, R.attr.yearSelectedStyle, R.attr.yearStyle, R.attr.yearTodayStyle
    };
    public static final int[] navigationItemViewAttrs = {
            android.R.attr.insetLeft, android.R.attr.insetRight, android.R.attr.insetTop, android.R.attr.insetBottom, R.attr.itemFillColor, R.attr.itemShapeAppearance, R.attr.itemShapeAppearanceOverlay, R.attr.itemStrokeColor, R.attr.itemStrokeWidth, R.attr.itemTextColor
    };
    public static final int[] materialRadioButtonAttrs = {
            R.attr.buttonTint, R.attr.useMaterialThemeColors
    };
    public static final int[] materialCheckboxAttrs = {
            R.attr.buttonTint, R.attr.useMaterialThemeColors
    };
    public static final int[] shapeableImageViewAttrs = {
            R.attr.shapeAppearance, R.attr.shapeAppearanceOverlay
    };
    public static final int[] lineHeightAttrs = {
            android.R.attr.letterSpacing, android.R.attr.lineHeight, R.attr.lineHeight
    };
    public static final int[] textAppearanceLineHeightAttrs = {
            android.R.attr.textAppearance, android.R.attr.lineHeight, R.attr.lineHeight
    };
    public static final int[] shapeAttrs = {
            2130969692, 2130970009, 2130970180
    };
    public static final int[] scrimAttrs = {
            2130969555
    };
    public static final int[] overlapTopBehaviorAttrs = {
            R.attr.behavior_overlapTop
    };
    public static final int[] shapeAppearanceAttrs = {
            R.attr.cornerFamily, R.attr.cornerFamilyBottomLeft, R.attr.cornerFamilyBottomRight, R.attr.cornerFamilyTopLeft, R.attr.cornerFamilyTopRight, R.attr.cornerSize, R.attr.cornerSizeBottomLeft, R.attr.cornerSizeBottomRight, R.attr.cornerSizeTopLeft, R.attr.cornerSizeTopRight
    };
    public static final int[] materialCardViewAttrs = {
            R.attr.contentPadding, R.attr.contentPaddingBottom, 2130969030, R.attr.contentPaddingLeft, R.attr.contentPaddingRight, 2130969033, R.attr.contentPaddingTop, R.attr.shapeAppearance, R.attr.shapeAppearanceOverlay, R.attr.strokeColor, R.attr.strokeWidth
    };
    public static final int[] snackbarAttrs = {
            android.R.attr.maxWidth, R.attr.actionTextColorAlpha, R.attr.animationMode, R.attr.backgroundOverlayColorAlpha, R.attr.backgroundTint, R.attr.backgroundTintMode, R.attr.elevation, R.attr.maxActionInlineWidth
    };
    public static final int[] tabLayoutAttrs = {
            R.attr.tabBackground, R.attr.tabContentStart, R.attr.tabGravity, R.attr.tabIconTint, R.attr.tabIconTintMode, R.attr.tabIndicator, R.attr.tabIndicatorAnimationDuration, 2130970030, R.attr.tabIndicatorColor, R.attr.tabIndicatorFullWidth, R.attr.tabIndicatorGravity, R.attr.tabIndicatorHeight, R.attr.tabInlineLabel, R.attr.tabMaxWidth, R.attr.tabMinWidth, R.attr.tabMode, R.attr.tabPadding, R.attr.tabPaddingBottom, R.attr.tabPaddingEnd, R.attr.tabPaddingStart, R.attr.tabPaddingTop, R.attr.tabRippleColor, R.attr.tabSelectedTextColor, R.attr.tabTextAppearance, R.attr.tabTextColor, R.attr.tabUnboundedRipple
    };
    public static final int[] textAppearanceAttrs = {
            android.R.attr.textSize, android.R.attr.typeface, android.R.attr.textStyle, android.R.attr.textColor, android.R.attr.textColorHint, android.R.attr.textColorLink, android.R.attr.shadowColor, android.R.attr.shadowDx, android.R.attr.shadowDy, android.R.attr.shadowRadius, android.R.attr.fontFamily, android.R.attr.textFontWeight, R.attr.fontFamily, com.unity3d.ads.R.attr.fontVariationSettings, R.attr.textAllCaps, R.attr.textLocale
    };
    public static final int[] textInputFocusAttrs = {
            R.attr.textInputLayoutFocusedRectEnabled
    };
    public static final int[] textInputLayoutAttrs = {
            android.R.attr.enabled, android.R.attr.textColorHint, android.R.attr.maxWidth, android.R.attr.minWidth, android.R.attr.hint, R.attr.boxBackgroundColor, R.attr.boxBackgroundMode, R.attr.boxCollapsedPaddingTop, R.attr.boxCornerRadiusBottomEnd, R.attr.boxCornerRadiusBottomStart, R.attr.boxCornerRadiusTopEnd, R.attr.boxCornerRadiusTopStart, R.attr.boxStrokeColor, R.attr.boxStrokeErrorColor, R.attr.boxStrokeWidth, R.attr.boxStrokeWidthFocused, R.attr.counterEnabled, R.attr.counterMaxLength, R.attr.counterOverflowTextAppearance, R.attr.counterOverflowTextColor, R.attr.counterTextAppearance, R.attr.counterTextColor, R.attr.endIconCheckable, R.attr.endIconContentDescription, R.attr.endIconDrawable, R.attr.endIconMode, R.attr.endIconTint, R.attr.endIconTintMode, R.attr.errorContentDescription, R.attr.errorEnabled, R.attr.errorIconDrawable, R.attr.errorIconTint, R.attr.errorIconTintMode, R.attr.errorTextAppearance, R.attr.errorTextColor, 2130969173, R.attr.helperText, R.attr.helperTextEnabled, R.attr.helperTextTextAppearance, R.attr.helperTextTextColor, R.attr.hintAnimationEnabled, R.attr.hintEnabled, R.attr.hintTextAppearance, R.attr.hintTextColor, R.attr.passwordToggleContentDescription, R.attr.passwordToggleDrawable, R.attr.passwordToggleEnabled, R.attr.passwordToggleTint, R.attr.passwordToggleTintMode, R.attr.placeholderText, R.attr.placeholderTextAppearance, R.attr.placeholderTextColor, R.attr.prefixText, R.attr.prefixTextAppearance, R.attr.prefixTextColor, R.attr.shapeAppearance, R.attr.shapeAppearanceOverlay, R.attr.startIconCheckable, R.attr.startIconContentDescription, R.attr.startIconDrawable, R.attr.startIconTint, R.attr.startIconTintMode, R.attr.suffixText, R.attr.suffixTextAppearance, R.attr.suffixTextColor
    };
    public static final int[] textAppearanceMaterialAttrs = {
            android.R.attr.textAppearance, R.attr.enforceMaterialTheme, R.attr.enforceTextAppearance
    };
    public static final FallbackSelector fallbackSelector = new FallbackSelector();
    public static final int ZERO;
    public static final float[][] rgbToXyzMatrix;
    public static final float[] whitePoint;
    public static final float[][] srgbToXyzMatrix;
    static {
        ZERO = 0;
        rgbToXyzMatrix = new float[][]{
                { 0.401288f, 0.650173f, -0.051461f },
                { -0.250268f, 1.204414f, 0.045854f },
                { -0.002079f, 0.048952f, 0.953127f }
        };
        // labToArgb multiplies its normalized X, Y and Z by these three entries, in order.
        whitePoint = new float[]{ 95.047f, 100.0f, 108.883f };
        srgbToXyzMatrix = new float[][] {
                { 0.41233894f, 0.35762063f, 0.18051042f },
                { 0.2126f, 0.7152f, 0.0722f },
                { 0.01932141f, 0.11916382f, 0.9503448f }
        };
    }

    // Replaces each "%s" with the next argument; arguments left over are appended in brackets.
    public static String lenientFormat(String template, Object... args) {
        // Counts how many args the placeholders have used. It outlives the second loop so the
        // leftover tail can be listed afterwards.
        int argIndex = 0;
        // The first pass rewrites args in place into strings, so an explicit array passed by the
        // caller is changed as well.
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            if (arg == null) {
                arg = "null";
            } else {
                // A throwing toString must not stop formatting. The argument becomes a marker of
                // the form <ClassName@hexhash threw ExceptionClass>, and the exception is logged
                // at WARNING.
                try {
                    arg = arg.toString();
                } catch (Exception e) {
                    String className = arg.getClass().getName();
                    String hash = Integer.toHexString(System.identityHashCode(arg));
                    int capacity = TextSizes.lengthPlus(hash, className.length() + 1);
                    String identity = new StringBuilder(capacity).append(className).append('@').append(hash).toString();
                    Logger logger = Logger.getLogger("com.google.common.base.Strings");
                    Level level = Level.WARNING;
                    String described = String.valueOf(identity);
                    logger.log(level,
                            described.length() != 0 ? "Exception during lenientFormat for ".concat(described)
                            : new String("Exception during lenientFormat for "), e);
                    String exceptionName = e.getClass().getName();
                    int size = TextSizes.lengthPlus(identity, 9);
                    arg = new StringBuilder(exceptionName.length() + size).append("<").append(identity).append(" threw ")
                            .append(exceptionName).append(">").toString();
                }
            }
            args[i] = arg;
        }
        int length = template.length();
        // Capacity guesses 16 characters per argument on top of the template length. The builder
        // still grows if the guess is too small.
        int capacity = args.length * 16 + length;
        StringBuilder builder = new StringBuilder(capacity);
        int start = 0;
        // Each step copies the text before the next "%s" and then the next argument. The loop
        // stops early when the template runs out of placeholders. Example: "%s + %s" with 1, 2, 3
        // gives "1 + 2" and leaves argIndex at 2.
        for (; argIndex < args.length; argIndex++) {
            int placeholder = template.indexOf("%s", start);
            if (placeholder == -1) {
                break;
            }
            builder.append(template, start, placeholder);
            builder.append(args[argIndex]);
            start = placeholder + 2;
        }
        // Copies everything after the last matched placeholder. This includes any "%s" left
        // unmatched when there are fewer args than placeholders, so "%s and %s" with one argument
        // x gives "x and %s".
        builder.append(template, start, template.length());
        // Continuing the example, the leftover 3 is appended as " [3]", giving "1 + 2 [3]".
        // Further leftovers are separated by commas.
        if (argIndex < args.length) {
            builder.append(" [");
            builder.append(args[argIndex]);
            for (int rest = argIndex + 1; rest < args.length; rest++) {
                builder.append(", ");
                builder.append(args[rest]);
            }
            builder.append(']');
        }
        return builder.toString();
    }

    public static final ArrayList arrayListOf(Object ... elements) {
        // Empty input gets a fresh empty ArrayList. Otherwise the elements are copied into a new
        // ArrayList through its collection constructor, so later writes to the array do not reach
        // the list.
        return elements.length == 0 ? new ArrayList() : new ArrayList(ArraysKt.asList(elements));
    }

    /**
     * Turns a half-open end into an inclusive IntRange, so (0, 5) gives 0..4.
     */
    public static final IntRange createIntRange(int start, int endExclusive) {
        // Integer.MIN_VALUE is special-cased because endExclusive - 1 would wrap to
        // Integer.MAX_VALUE; the empty range is returned instead.
        if (endExclusive > Integer.MIN_VALUE) return new IntRange(start, endExclusive - 1);
        IntRange.Companion factory = IntRange.Companion;
        return factory.getEMPTY();
    }

    /**
     * Maps orientation 3 to 180, 6 to 90 and 8 to 270 degrees. Every other value, including 1,
     * gives 0.
     */
    public static int exifToRotation(int orientation) {
        switch (orientation) {
            case 3: {
                return 180;
            }
            case 8: {
                return 270;
            }
            case 6: {
                return 90;
            }
        }
        return 0;
    }

    /**
     * A pointer of 0 is logged together with methodName and returns false. Any non-zero value
     * returns true without logging.
     */
    public static boolean checkNativePointer(long nativePointer, String methodName) {
        if (nativePointer == 0) {
            String string = "nativePtrCheck failed  from : %s";
            LLog.e(string, methodName);
        }
        return nativePointer != 0;
    }

    /**
     * Builds a future that has already failed. requireNonNull throws NullPointerException on a
     * null throwable before anything is stored, and fail receives null as its second argument.
     */
    public static FutureResult createFailure(Throwable throwable) {
        BaseFutureResult result = new SettableFutureResult();
        Objects.requireNonNull(throwable);
        result.fail(throwable, null);
        return result;
    }

    /**
     * True only for 1 and 2.
     */
    public static final boolean isOneOrTwo(int n) {
        if (n != 1) {
            if (n != 2) {
                return false;
            }
        }
        return true;
    }

    /**
     * Only a ShapedDrawable background takes the elevation. Views with any other background, or
     * none, are left unchanged.
     */
    public static void setElevation(View view, float elevation) {
        Drawable background = view.getBackground();
        if (background instanceof ShapedDrawable) {
            ((ShapedDrawable) background).setElevation(elevation);
        }
    }

    /**
     * Applies the same ShapedDrawable check as setElevation, then hands the parent walk to
     * syncElevationWithParents.
     */
    public static void syncBackgroundElevation(View view) {
        Drawable background = view.getBackground();
        if (background instanceof ShapedDrawable) {
            syncElevationWithParents(view, (ShapedDrawable) background);
        }
    }

    // Sums the elevation of all parent views and stores it on the drawable.
    public static void syncElevationWithParents(View view, ShapedDrawable drawable) {
        // Does nothing unless the drawable's overlay provider exists and is enabled.
        OverlayProvider provider = drawable.state.overlayProvider;
        if (provider != null && provider.enabled) {
            ViewParent parent = view.getParent();
            float elevation = 0.0f;
            // Walks upward while the parent is a View, adding each ancestor's elevation. It stops
            // at the first parent that is not a View. Example: ancestors at 2 and 4 give 6.
            for (; parent instanceof View; parent = parent.getParent()) {
                View parentView = (View) parent;
                WeakHashMap weakHashMap = ViewCompat.sViewPropertyAnimatorMap;
                elevation += ViewCompat.getElevation(parentView);
            }
            ShapedDrawable.State state = drawable.state;
            // updateZ runs only when the sum changed, so repeated calls on an unchanged hierarchy
            // trigger no update.
            if (state.parentElevation != elevation) {
                state.parentElevation = elevation;
                drawable.updateZ();
            }
        }
    }

    /**
     * Intercepts the already created coroutine and resumes it with Unit in cancellable mode. On
     * the normal path completion is not touched here.
     */
    public static final void startCoroutine(Continuation coroutine, Continuation completion) {
        try {
            DispatchedContinuationKt.resumeCancellableWith(IntrinsicsKt.intercepted(coroutine), Unit.INSTANCE, null);
        } catch (Throwable throwable) {
            // If starting throws, completion receives the failure as a failed Result, and the same
            // throwable is then rethrown to the caller.
            Object object = ResultKt.createFailure(throwable);
            completion.resumeWith(object);
            throw throwable;
        }
    }

    /**
     * Always throws ArithmeticException and never returns normally.
     */
    public static final void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    /**
     * Empty input returns the shared EmptyList singleton instead of a new list. Otherwise the
     * array is wrapped by ArraysKt.asList rather than copied into an ArrayList.
     */
    public static final List listOf(Object ... elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        if (elements.length <= 0) return EmptyList.INSTANCE;
        return ArraysKt.asList(elements);
    }

    /**
     * Skips nulls and keeps the rest in order. Always returns a new mutable ArrayList, which is
     * empty when no elements are given or all of them are null.
     */
    public static final List listOfNonNull(Object ... elements) {
        ArrayList arrayList = new ArrayList();
        int n = elements.length;
        int index = 0;
        while (index < n) {
            Object object = elements[index];
            index++;
            if (object != null) {
                arrayList.add(object);
            }
        }
        return arrayList;
    }

    /**
     * Size 0 becomes EmptyList, and size 1 becomes an immutable singleton holding the same
     * element. Larger lists come back as the same instance, unchanged.
     */
    public static final List optimizeList(List list) {
        int size = list.size();
        if (size != 0) {
            if (size == 1) {
                list = singletonListOf(list.get(0));
            }
        } else {
            list = EmptyList.INSTANCE;
        }
        return list;
    }

    /**
     * Integer division turns the bit rates into kilobits per second, so 128500 becomes 128.
     */
    public static long estimateSaveSize(SaveParams params) {
        int videoKbps = params.videoBitRate / 1000;
        int audioKbps = params.audioBitRate / 1000;
        String audioPath = params.audioPath;
        long existingSize = 0L;
        // Sums the reported sizes of the file at the audio path and of the video prefix with
        // ".h264" and ".h" appended, then subtracts them from the estimate. A null path or prefix
        // contributes 0.
        if (audioPath != null) {
            existingSize = 0L + FileUtils.sizeOf(audioPath);
        }
        if (params.videoPathPrefix != null) {
            long withVideo = FileUtils.sizeOf(params.videoPathPrefix + ".h264") + existingSize;
            existingSize = FileUtils.sizeOf(params.videoPathPrefix + ".h") + withVideo;
        }
        // The difference is not clamped, so it goes negative when the existing files already
        // outweigh the estimate.
        return estimateEncodedSize(videoKbps, audioKbps, params.duration) - existingSize;
    }

    /**
     * Pauses playback first. Then, for each video clip by index, replaces the voice-change info
     * with a fresh VoiceChangeInfo and pushes the property to the player.
     */
    public static void resetTimeline(Context context, boolean seek) {
        PlayerController.getInstance().pause();
        MediaClipManager clipManager = MediaClipManager.getInstance(context);
        for (int index = 0; index < clipManager.size(); index++) {
            VideoClipProperty videoClipProperty = clipManager.getClip(index).getClipProperty();
            videoClipProperty.voiceChangeInfo = new VoiceChangeInfo();
            PlayerController.getInstance().updateClipProperty(index, videoClipProperty);
        }
        // Each audio clip is wrapped in a PlaybackAudioClip whose voice change is reset before it
        // goes to the player. requireNonNull throws if the manager returns null for an index.
        AudioClipManager audioManager = AudioClipManager.getInstance(context);
        for (int index = 0; index < audioManager.size(); index++) {
            AudioClipInfo audioClipInfo = audioManager.getClip(index);
            Objects.requireNonNull(audioClipInfo);
            PlaybackAudioClip audioClip = new PlaybackAudioClip(audioClipInfo);
            audioClip.voiceChange.reset();
            PlayerController.getInstance().updateAudioClip(audioClip);
        }
        // Volume 0 mutes output until restoreTimeline sets it back to 1.
        PlayerController.getInstance().setVolume(0.0f);
        if (!seek) return;
        // When seek is set, seeks to the player's own currentPosition, passing index -1 and true
        // as the last argument.
        PlayerController.getInstance().seekTo(-1, PlayerController.getInstance().currentPosition, true);
    }

    /**
     * Counterpart of resetTimeline. It calls restore on the player, pushes each clip's current
     * property and each stored audio clip as they are, and sets the volume to 1.
     */
    public static void restoreTimeline(Context context, boolean seek) {
        PlayerController.getInstance().restore();
        MediaClipManager clipManager = MediaClipManager.getInstance(context);
        for (int index = 0; index < clipManager.size(); index++) {
            MediaClip clip = clipManager.getClip(index);
            PlayerController.getInstance().updateClipProperty(index, clip.getClipProperty());
        }
        AudioClipManager audioManager = AudioClipManager.getInstance(context);
        for (int index = 0; index < audioManager.size(); index++) {
            AudioClipInfo audioClipInfo = audioManager.getClip(index);
            PlayerController.getInstance().updateAudioClip(audioClipInfo);
        }
        PlayerController.getInstance().setVolume(1.0f);
        if (!seek) return;
        PlayerController.getInstance().seekTo(-1, PlayerController.getInstance().currentPosition, true);
    }

    /**
     * Reads the task's state once through takeState. An exceptional result becomes a failed Result
     * and anything else becomes the successful value; that value is then resumed into the
     * continuation.
     */
    public static final void resumeWithDispatch(DispatchedTask task, Continuation delegate, boolean undispatched) {
        Object state = task.takeState$kotlinx_coroutines_core();
        Throwable throwable = task.getExceptionalResult$kotlinx_coroutines_core(state);
        Object result;
        if (throwable != null) {
            result = ResultKt.createFailure(throwable);
        } else {
            result = task.getSuccessfulResult$kotlinx_coroutines_core(state);
        }
        // Undispatched resumption runs on the current thread. The coroutine's thread-context
        // elements are therefore installed first and considered for restoring in the finally
        // block.
        if (undispatched) {
            // When undispatched is true, delegate must be a DispatchedContinuation, or this cast throws.
            DispatchedContinuation call = (DispatchedContinuation) delegate;
            Continuation continuation = call.continuation;
            Object contextState = call.countOrElement;
            CoroutineContext context = continuation.getContext();
            Object oldValue = ThreadContextKt.updateThreadContext(context, contextState);
            UndispatchedCoroutine job;
            // NO_THREAD_ELEMENTS means nothing was installed. In that case no
            // UndispatchedCoroutine is looked up, and the finally block restores unconditionally.
            if (oldValue != ThreadContextKt.NO_THREAD_ELEMENTS) {
                job = CoroutineContextKt.updateUndispatchedCompletion(continuation, context, oldValue);
            } else {
                job = null;
            }
            try {
                call.continuation.resumeWith(result);
            } finally {
                // Restores the old context when there is no job or when clearThreadContext returns
                // true. Otherwise the old value is not restored here.
                if (job == null || job.clearThreadContext()) {
                    ThreadContextKt.restoreThreadContext(context, oldValue);
                }
            }
        } else {
            delegate.resumeWith(result);
        }
    }

    // Binary search of the segment that holds the given byte position.
    public static final int segmentIndex(SegmentedByteString bytes, int position) {
        // Finds the segment that holds a byte position. It binary-searches the first
        // segments.length entries of the directory, comparing them against position + 1.
        Intrinsics.checkNotNullParameter(bytes, "$this$segment");
        int[] directory = bytes.getDirectory$okio();
        int key = position + 1;
        int low = 0;
        int size = bytes.getSegments$okio().length;
        Intrinsics.checkNotNullParameter(directory, "$this$binarySearch");
        int high = size - 1;
        while (true) {
            int index;
            if (low <= high) {
                // Here >>> binds looser than +, so this is (low + high) >>> 1, an unsigned halving
                // that stays correct even if the int sum overflows.
                index = low + high >>> 1;
                int value = directory[index];
                if (value < key) {
                    low = index + 1;
                    continue;
                }
                if (value > key) {
                    high = index - 1;
                    continue;
                }
            } else {
                // On a miss, -low - 1 encodes the insertion point. The return flips it back with
                // ~, so the caller gets low, the first entry greater than the key.
                index = -low - 1;
            }
            // Example: directory entries 100 and 250. Position 99 gives key 100, an exact hit at
            // 0. Position 100 gives key 101, a miss with low at 1, so the result is segment 1.
            return index < 0 ? ~index : index;
        }
    }

    /**
     * Counts down from start to end inclusive in steps of -1. The range is empty when start is
     * less than end.
     */
    public static final IntProgression downwardRange(int start, int end) {
        return IntProgression.Companion.fromClosedRange(start, end, -1);
    }

    /**
     * Replaces the size of the step but keeps the direction: a descending range gets -step.
     * Example: 10 down to 0 with step 3 becomes step -3, visiting 10, 7, 4, 1.
     */
    public static final IntProgression withStep(IntProgression range, int step) {
        Intrinsics.checkNotNullParameter(range, "<this>");
        boolean positive = step > 0;
        Integer boxedStep = step;
        Intrinsics.checkNotNullParameter(boxedStep, "step");
        // A zero or negative step is rejected with IllegalArgumentException. Direction comes only
        // from the original range.
        if (!positive) {
            throw new IllegalArgumentException("Step must be positive, was: " + boxedStep + ".");
        }
        int first = range.getFirst();
        int last = range.getLast();
        int newStep = range.getStep() <= 0 ? -step : step;
        return IntProgression.Companion.fromClosedRange(first, last, newStep);
    }

    // Converts an L* lightness to an opaque grey ARGB color.
    public static int labToArgb(float lstar) {
        // Below 1 the result is opaque black (0xFF000000), and above 99 it is opaque white
        // (0xFFFFFFFF); both skip the conversion.
        if (lstar < 1.0f) {
            return -16777216;
        }
        if (lstar > 99.0f) {
            return -1;
        }
        float fy = (lstar + 16.0f) / 116.0f;
        // Above 8 the normalized Y is fy cubed. At 8 or below it uses the linear form lstar /
        // 903.2963.
        float yNormalized = lstar > 8.0f ? fy * fy * fy : lstar / 903.2963f;
        float cube = fy * fy * fy;
        // X and Z share one value, chosen by testing fy cubed against the 0.008856452 threshold.
        // Example: lstar 50 gives fy about 0.569 and about 0.184 for X, Y and Z before the
        // whitePoint scaling.
        boolean aboveEpsilon = cube > 0.008856452f;
        float xNormalized = aboveEpsilon ? cube : (fy * 116.0f - 16.0f) / 903.2963f;
        float zNormalized = !aboveEpsilon ? (fy * 116.0f - 16.0f) / 903.2963f : cube;
        float[] white = AppUtils2.whitePoint;
        return ColorSpaces.argbFromXyz(xNormalized * white[0], yNormalized * white[1], zNormalized * white[2]);
    }

    /**
     * Returns null when the property is unset or when a SecurityException blocks the read.
     */
    public static final String getSystemProperty(String string) {
        int propsState = SystemPropsKt.getAVAILABLE_PROCESSORS();
        String value = null;
        try {
            value = System.getProperty(string);
        }
        catch (SecurityException securityException) {
            // property access denied: treated as unset
        }
        return value;
    }

    /**
     * Folds any int into 0..65535. The remainder keeps the sign of n, so a negative remainder gets
     * 65536 added. Example: -1 gives 65535, and 70000 gives 4464.
     */
    public static int toUnsignedShort(int n) {
        int n2;
        n = (n2 = n % 65536) < 0 ? n2 += 65536 : n2;
        return n;
    }

    /**
     * Null becomes the empty string; any other string is returned as it is.
     */
    public static String nullToEmpty(String string) {
        int platformState = PlatformInfo.state;
        if (string == null) return "";
        return string;
    }

    /**
     * Returns f unchanged when it is finite. NaN and either infinity throw
     * IllegalArgumentException, with the given name placed before the message.
     */
    public static float checkFinite(float f, String string) {
        if (Float.isNaN(f)) {
            throw new IllegalArgumentException(StringUtils.concat(string, " must not be NaN"));
        }
        if (Float.isInfinite(f)) {
            throw new IllegalArgumentException(StringUtils.concat(string, " must not be infinite"));
        }
        return f;
    }

    /**
     * Returns true on the main looper's thread. On any other thread the observer first receives a
     * handle wrapping the no-op action through onSubscribe, then an IllegalStateException that
     * names the current thread. The false result tells the caller the observer has already been
     * failed.
     */
    public static boolean checkMainThread(Observer sink) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Actions.NoOpAction action = Actions.EMPTY;
            sink.onSubscribe(new ActionHandle(action));
            Object[] objectArray = new Object[]{Thread.currentThread().getName()};
            sink.onError(new IllegalStateException(String.format("Expected to be called on the main thread but was %s", objectArray)));
            return false;
        }
        return true;
    }

    /**
     * Alpha is the fraction f scaled to 255 and rounded, so 0.5 gives 128. The other three values
     * are shifted without masking, so each must already lie in 0..255 or it spills into the
     * neighbouring byte. Example: (1f, 255, 0, 0) gives 0xFFFF0000.
     */
    public static int packArgb(float f, int n, int n2, int n3) {
        return (int)(255.0f * f + 0.5f) << 24 | n << 16 | n2 << 8 | n3;
    }

    /**
     * Divides duration by one million, multiplies by the combined kilobit rate with a 1.2 margin,
     * divides by 1024 and then by 8, adds 10, rounds and doubles. Example: 10,000,000 with 4000 +
     * 128 kbps gives about 6.05 + 10, which rounds to 16 and returns 32.
     */
    public static int estimateEncodedSize(int videoKbps, int audioKbps, long duration) {
        float f = (float)duration;
        int totalKbps = videoKbps + audioKbps;
        float f2 = totalKbps;
        return Math.round(f / 1000000.0f * f2 * 1.2f / 1024.0f / 8.0f + 10.0f) * 2;
    }

    /**
     * Creates the coroutine from block, receiver and completion, then starts it the same way as
     * startCoroutine.
     */
    public static void startCoroutineWith(Function2 block, Object receiver, Continuation completion) {
        try {
            DispatchedContinuationKt.resumeCancellableWith(IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(block, receiver, completion)), Unit.INSTANCE, null);
        }
        catch (Throwable throwable) {
            // On failure, completion is cast to AbstractCoroutine. A completion of any other type
            // turns the failure into a ClassCastException.
            Object failure = ResultKt.createFailure(throwable);
            ((AbstractCoroutine) completion).resumeWith(failure);
            throw throwable;
        }
    }

    public static final String simpleNameOf(Object object) {
        return object.getClass().getSimpleName();
    }

    /**
     * Tries the plain column name first, then the name wrapped in backticks. If neither exists,
     * getColumnIndexOrThrow throws IllegalArgumentException.
     */
    public static int columnIndex(Cursor cursor, String name) {
        int columnIndex = cursor.getColumnIndex(name);
        if (columnIndex >= 0) {
            return columnIndex;
        }
        return cursor.getColumnIndexOrThrow("`" + name + "`");
    }

    /**
     * Hex of the identity hash, so it does not depend on any hashCode override.
     */
    public static final String toHexIdentity(Object object) {
        return Integer.toHexString(System.identityHashCode(object));
    }

    /**
     * Returns -1 for an empty list.
     */
    public static final int lastIndex(List list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        return list.size() - 1;
    }

    /**
     * Calls mkdirs for the ".Model" directory under the storage root on every call, then returns
     * its path with no trailing separator.
     */
    public static String getModelDir(Context context) {
        String path = StorageUtils.getRootDir(context) + File.separator + ".Model";
        FileUtils.mkdirs(path);
        return path;
    }

    /**
     * A DispatchedContinuation prints through its own toString. Any other continuation prints as
     * its toString followed by @ and its hex identity.
     */
    public static final String toDebugString(Continuation continuation) {
        String text;
        if (continuation instanceof DispatchedContinuation) {
            text = continuation.toString();
        } else {
            Object result;
            // toString on an arbitrary continuation may throw. The throwable is caught into a
            // failed Result, and the text falls back to the class name plus @ and the hex
            // identity.
            try {
                result = continuation + "@" + toHexIdentity(continuation);
            } catch (Throwable throwable) {
                result = ResultKt.createFailure(throwable);
            }
            text = (String) (result instanceof Result.Failure ? continuation.getClass().getName() + "@" + toHexIdentity(continuation) : result);
        }
        return text;
    }

    /**
     * Returns the shared TimeRange.SHARED instance, which each call overwrites. A caller keeping
     * an earlier result sees it change, so copy start and end before calling again.
     */
    public static TimeRange computeFrameRange(FrameInfo info) {
        TimeRange range = TimeRange.SHARED;
        range.start = -1L;
        range.end = -1L;
        // Null info leaves both ends at -1.
        if (info == null) {
            return range;
        }
        // The first surface holder's tag must be a VideoClipProperty whose mData is a MediaClip;
        // other types throw ClassCastException.
        VideoClipProperty property = (VideoClipProperty) info.getFirstSurfaceHolder().tag;
        MediaClip clip = (MediaClip) property.mData;
        // base is the clip's timeline start plus the mapToTimeline result for the property's start
        // time, clamped to be no earlier than clip.startTime.
        long clipTime = clip.mapToTimeline(Math.max(0L, property.startTime - clip.startTime) + clip.startTime);
        long base = clip.timelineStart + clipTime;
        range.start = info.getFirstSurfaceHolder().getTimestamp() + base;
        // end caps the timestamp at duration - 1 before adding base. Example: timestamp 200,
        // duration 1000 and base 1000 give 1200 for both start and end.
        range.end = Math.min(info.getFirstSurfaceHolder().getTimestamp(), clip.getDuration() - 1L) + base;
        return range;
    }

    /**
     * Luminance for L* 50 on a 0..100 scale: (66 / 116) cubed times 100, about 18.42.
     */
    public static float midGrayLuminance() {
        return (float) Math.pow((50.0F + 16.0) / 116.0, 3.0) * 100.0F;
    }

    /**
     * Decodes an 8-bit channel with the sRGB transfer curve and scales it to 0..100. 0 gives 0,
     * 255 gives 100 and 128 gives about 21.6.
     */
    public static float rgbChannelToLinear(int n) {
        float f = (float)n / 255.0f;
        return (f <= 0.04045f ? f / 12.92f : (float) Math.pow((f + 0.055f) / 1.055f, 2.4000000953674316)) * 100.0f;
    }

    /**
     * Mask bit 4 replaces min with 1 and bit 8 replaces max with Integer.MAX_VALUE before
     * delegating. The long result is narrowed with a plain cast.
     */
    public static final int parseIntProperty(String string, int defaultValue, int min, int max, int mask) {
        return (int) parseLongProperty(string, defaultValue, (mask & 4) != 0 ? 1 : min, (mask & 8) != 0 ? Integer.MAX_VALUE : max);
    }

    /**
     * The message goes through String.valueOf, so a null message still produces the text "null".
     */
    public static Object requireNonNullValue(Object object, Object message) {
        if (object == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return object;
    }

    /**
     * Returns an immutable one-element list holding the given object.
     */
    public static final List singletonListOf(Object object) {
        List list = Collections.singletonList(object);
        Intrinsics.checkNotNullExpressionValue(list, "singletonList(element)");
        return list;
    }

    /**
     * Throws when min > max, even if n would fit. Otherwise it clamps: (15, 0, 10) gives 10 and
     * (-3, 0, 10) gives 0.
     */
    public static final int clampInt(int n, int min, int max) {
        if (min > max) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + max
                    + " is less than minimum " + min + ".");
        }
        if (n < min) return min;
        if (n > max) return max;
        return n;
    }

    /**
     * Family 1 gives CutCorner; 0 and every other value give RoundedCorner.
     */
    public static CornerShape createCornerTreatment(int family) {
        if (family != 0) {
            if (family != 1) {
                return new RoundedCorner();
            }
            return new CutCorner();
        }
        return new RoundedCorner();
    }

    // Solves the cubic bezier for the parameter at x, then returns the curve's y there; -1 if no root lies in [0, 1].
    public static float cubicBezierY(PointF control1, PointF control2, float x) {
        float t = 0.0F;
        if (x != 0.0F) {
            // An x of exactly 0 or 1 skips the solver and maps straight to t = 0 or t = 1.
            if (x == 1.0F) {
                t = 1.0F;
            } else {
                float x1 = control1.x;
                float x2 = control2.x;
                // These are the coefficients of x(t) = a t³ + b t² + c t for a curve starting at
                // (0, 0) and ending at (1, 1). Solving a t³ + b t² + c t - x = 0 therefore gives
                // the parameter for x.
                float a = x1 * 3.0F - x2 * 3.0F + 1.0F;
                float b = x2 * 3.0F + -6.0F * x1;
                float c = x1 * 3.0F;
                float d = -x;
                // With no cubic term the equation is a quadratic led by b. The + root is tried
                // first and then the - root, and each is kept only if it lies in [0, 1].
                if (a == 0.0F) {
                    double sqrt = Math.sqrt(Math.pow(c, 2.0) - 4.0F * b * d);
                    double negC = -c;
                    double twoB = b * 2.0F;
                    t = (float) ((negC + sqrt) / twoB);
                    if (!(t >= 0.0F) || !(t <= 1.0F)) {
                        t = (float) ((negC - sqrt) / twoB);
                        if (!(t >= 0.0F) || !(t <= 1.0F)) {
                            t = -1.0F;
                        }
                    }
                } else if (d != 0.0F) {
                    float bOverA = b / a;
                    float cOverA = c / a;
                    double bOverAd = bOverA;
                    // After dividing through by a, q and r are the terms of the depressed cubic;
                    // shift, which is b / 3a, undoes the substitution.
                    float q = (float) ((cOverA * 3.0F - Math.pow(bOverAd, 2.0)) / 9.0);
                    float r = (float) (((cOverA * 9.0F - Math.pow(bOverAd, 2.0) * 2.0) * bOverAd + d / a * -27.0F) / 54.0);
                    double qCubed = Math.pow(q, 3.0);
                    double rd = r;
                    float discriminant = (float) (Math.pow(rd, 2.0) + qCubed);
                    float shift = bOverA / 3.0F;
                    // A positive discriminant means one real root, found by Cardano's formula. The
                    // cube roots are taken with their sign kept by hand, because Math.pow returns
                    // NaN for a negative base with a fractional exponent.
                    if (discriminant > 0.0F) {
                        double disc = discriminant;
                        double s = Math.sqrt(disc) + rd;
                        double cbrtS = s < 0.0 ? -Math.pow(-s, 0.3333333333333333) : Math.pow(s, 0.3333333333333333);
                        double u = rd - Math.sqrt(disc);
                        t = (float) (-shift + cbrtS
                                + (u < 0.0 ? -Math.pow(-u, 0.3333333333333333) : Math.pow(u, 0.3333333333333333)));
                        if (!(t >= 0.0F) || !(t <= 1.0F)) {
                            t = -1.0F;
                        }
                    } else if (discriminant == 0.0F) {
                        // A zero discriminant means repeated roots: 2·cbrt(r) - shift is tried
                        // first, then -cbrt(r) - shift.
                        double root;
                        if (r < 0.0F) {
                            root = -Math.pow(-r, 0.3333333333333333);
                        } else {
                            root = Math.pow(rd, 0.3333333333333333);
                        }
                        t = (float) (root * 2.0 + -shift);
                        if (!(t >= 0.0F) || !(t <= 1.0F)) {
                            t = (float) -(root + shift);
                            if (!(t >= 0.0F) || !(t <= 1.0F)) {
                                t = -1.0F;
                            }
                        }
                    } else {
                        // A negative discriminant means three real roots, from the trigonometric
                        // form at angles θ/3, (θ + 2π)/3 and (θ + 4π)/3. The first one inside [0,
                        // 1] is kept.
                        float negQ = -q;
                        double angle = Math.acos(rd / Math.sqrt(negQ * negQ * negQ));
                        double scale = Math.sqrt(negQ) * 2.0;
                        double offset = -shift;
                        t = (float) (Math.cos(angle / 3.0) * scale + offset);
                        if (!(t >= 0.0F) || !(t <= 1.0F)) {
                            t = (float) (Math.cos((6.283185307179586 + angle) / 3.0) * scale + offset);
                            if (!(t >= 0.0F) || !(t <= 1.0F)) {
                                t = (float) (Math.cos((angle + 12.566370614359172) / 3.0) * scale + offset);
                                if (!(t >= 0.0F) || !(t <= 1.0F)) {
                                    t = -1.0F;
                                }
                            }
                        }
                    }
                }
                if (t == -1.0F) {
                    return -1.0F;
                }
            }
        }
        // Evaluates y(t) = 3(1 - t)² t y1 + 3 t² (1 - t) y2 + t³, with the end point's y fixed at
        // 1. Example: control points (0.42, 0) and (0.58, 1) at x = 0.5 give t = 0.5 by symmetry,
        // and y = 0.375 + 0.125 = 0.5.
        double threeT = 3.0F * t;
        double oneMinusT = 1.0F - t;
        double firstTerm = Math.pow(oneMinusT, 2.0) * threeT * control1.y;
        double td = t;
        double sum = Math.pow(td, 2.0) * 3.0 * oneMinusT * control2.y + firstTerm;
        return (float) (Math.pow(td, 3.0) + sum);
    }

    // Parses a long system property; falls back to the default when unset and fails when malformed or out of range.
    public static final long parseLongProperty(String string, long defaultValue, long min, long max) {
        // An unset property returns defaultValue untouched and skips the range check. A set
        // property must parse and lie in min..max, or an IllegalStateException is thrown.
        String value = AppUtils2.getSystemProperty(string);
        if (value != null) {
            CharsKt.checkRadix(10);
            int length = value.length();
            Long parsed = null;
            parse:
            if (length != 0) {
                char first = value.charAt(0);
                boolean negative = false;
                int index = 1;
                long limit = -9223372036854775807L;
                // A first character below '0' (code 48) must be a sign. A lone sign, or any other
                // leading symbol such as a space, leaves parsed null.
                if (Intrinsics.compare(first, 48) < 0) {
                    if (length == 1) {
                        break parse;
                    }
                    if (first != '-') {
                        if (first != '+') {
                            break parse;
                        }
                    } else {
                        // Digits are accumulated as a negative number so that Long.MIN_VALUE fits.
                        // Negative input may reach that limit, while positive input stops at
                        // -Long.MAX_VALUE.
                        limit = Long.MIN_VALUE;
                        negative = true;
                    }
                } else {
                    index = 0;
                }
                long result = 0L;
                long limitBeforeMultiply = -256204778801521550L;
                while (index < length) {
                    int digit = Character.digit((int) value.charAt(index), 10);
                    if (digit < 0) {
                        break parse;
                    }
                    // Overflow guard: the first time result drops below it, the guard is
                    // recomputed as limit / 10, and falling below that value stops the parse.
                    if (result < limitBeforeMultiply) {
                        if (limitBeforeMultiply != -256204778801521550L) {
                            break parse;
                        }
                        limitBeforeMultiply = limit / 10;
                        if (result < limitBeforeMultiply) {
                            break parse;
                        }
                    }
                    long multiplied = result * 10;
                    long digitValue = digit;
                    // Rejects the digit if subtracting it would take result past limit.
                    if (multiplied < limit + digitValue) {
                        break parse;
                    }
                    result = multiplied - digitValue;
                    index++;
                }
                // Example: "-12" accumulates -1 then -12 and keeps it. "34" accumulates -34 and
                // negates it to 34. An empty string or "a" gives null.
                parsed = negative ? result : -result;
            }
            if (parsed == null) {
                String message = "System property '" + string + "' has unrecognized value '" + value + "'";
                throw new IllegalStateException(message.toString());
            }
            defaultValue = parsed;
            // The range check applies only to the parsed value, never to the default passed in.
            if (!(min <= defaultValue && defaultValue <= max)) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("System property '");
                stringBuilder.append(string);
                stringBuilder.append("' should be in range ");
                stringBuilder.append(min);
                stringBuilder.append("..").append(max).append(", but is '");
                String message = stringBuilder.append(defaultValue).append('\'').toString();
                throw new IllegalStateException(message.toString());
            }
        }
        return defaultValue;
    }

    /**
     * Same as parseLongProperty with the range 1..Long.MAX_VALUE, so a property holding 0 or a
     * negative number throws.
     */
    public static long parsePositiveLongProperty(String string, long defaultValue) {
        return AppUtils2.parseLongProperty(string, defaultValue, 1L, Long.MAX_VALUE);
    }

    /**
     * Loads className through the context's class loader and requires it to be a
     * HwAccelerationRenderSupported subclass; asSubclass throws ClassCastException otherwise. It
     * then calls the public no-argument constructor.
     */
    public HwAccelerationRenderSupported createRenderSupport(Context context, String className) {
        Class type = null;
        try {
            type = context.getClassLoader().loadClass(className).asSubclass(HwAccelerationRenderSupported.class);
            Constructor constructor;
            try {
                constructor = type.getConstructor();
            } catch (NoSuchMethodException e) {
                try {
                    constructor = type.getConstructor();
                } catch (NoSuchMethodException retryException) {
                    retryException.initCause(e);
                    throw new IllegalStateException("Error creating RemoteConfigModule " + className, retryException);
                }
            }
            // The constructor is made accessible before newInstance. An exception thrown inside
            // the constructor arrives as InvocationTargetException and is wrapped in
            // RuntimeException together with the other reflection failures.
            constructor.setAccessible(true);
            return (HwAccelerationRenderSupported) constructor.newInstance();
        } catch (InstantiationException | IllegalAccessException | InvocationTargetException | ClassNotFoundException e) {
            throw new RuntimeException("Unable to instantiate RemoteConfigModule implementation for " + type, e);
        }
    }

    /**
     * delegate must be a CardView.a_2 whose a field holds a RoundedBackground; otherwise the casts
     * throw ClassCastException.
     */
    public void updateMaxElevation(CardDelegate delegate, float elevation) {
        RoundedBackground background = getBackground(delegate);
        CardView.a_2 cardDelegate = (CardView.a_2) delegate;
        boolean useCompatPadding = cardDelegate.b.getUseCompatPadding();
        boolean preventOverlap = cardDelegate.a();
        // The background is changed only when the max elevation, the compat-padding flag or the
        // overlap flag differs. It then recomputes bounds with updateBounds(null) and invalidates
        // itself.
        if (elevation != background.maxElevation || background.compatPadding != useCompatPadding || background.preventOverlap != preventOverlap) {
            background.maxElevation = elevation;
            background.compatPadding = useCompatPadding;
            background.preventOverlap = preventOverlap;
            background.updateBounds(null);
            background.invalidateSelf();
        }
        // Without compat padding, b receives four zeros. With it, the ShadowMath paddings for the
        // new elevation and radius are rounded up, so 3.2 becomes 4, and passed as horizontal,
        // vertical, horizontal, vertical.
        if (!cardDelegate.b.getUseCompatPadding()) {
            cardDelegate.b(0, 0, 0, 0);
        } else {
            // Read back from the background just updated, so it equals elevation.
            float maxElevation = getMaxElevation(delegate);
            float radius = getRadius(delegate);
            int horizontal = (int) Math.ceil(ShadowMath.horizontalPadding(maxElevation, radius, cardDelegate.a()));
            int vertical = (int) Math.ceil(ShadowMath.verticalPadding(maxElevation, radius, cardDelegate.a()));
            cardDelegate.b(horizontal, vertical, horizontal, vertical);
        }
    }

    /**
     * Only checks that url is non-null, throwing through Intrinsics if it is null, and does
     * nothing else.
     */
    @Override
    public void onRequest(HttpUrl url) {
        Intrinsics.checkNotNullParameter(url, "url");
    }

    /**
     * Delegates to ServiceStub.asInterface.
     */
    public Object asInterface(IBinder binder) {
        return ServiceStub.asInterface(binder);
    }

    /**
     * Like onRequest, this only checks url; list is ignored.
     */
    @Override
    public void onResponse(HttpUrl url, List list) {
        Intrinsics.checkNotNullParameter(url, "url");
    }

    /**
     * Always returns the boxed Integer 2.
     */
    public Object get() {
        return 2;
    }

    /**
     * The delegate's a field must hold a RoundedBackground. getMaxElevation and getRadius both
     * read through this cast.
     */
    public RoundedBackground getBackground(CardDelegate delegate) {
        return (RoundedBackground) ((CardView.a_2) delegate).a;
    }

    public float getMaxElevation(CardDelegate delegate) {
        return getBackground(delegate).maxElevation;
    }

    public float getRadius(CardDelegate delegate) {
        return getBackground(delegate).radius;
    }
}
