/*
 * Builds a colour-adjustment pipeline as a GPUImage filter group. loadImage takes a
 * FilterProperty, decodes its LUT bitmap when the lookup path changes and rebuilds the chain.
 * updateEffect swaps the time-based effect filter and also rebuilds the chain. updateFilterChain
 * always uses a fixed order: LUT overlay, sharpen, tone adjustments, HSL, RGB curves, then the
 * effect, and it falls back to the adjust filter alone when nothing applies. The last
 * FilterProperty and EffectProperty are kept for comparison, and the effect timing is pushed
 * before each draw.
 */
package app.gpu.filter;

import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.text.TextUtils;
import android.util.Log;

import java.lang.ref.SoftReference;

import app.filter.model.EffectProperty;
import app.filter.model.FilterProperty;
import app.filter.model.HslProperty;
import app.render.BitmapHolder;
import app.render.GeometryUtils;
import util.AppDelegate;
import app.util.BitmapUtils;
import util.FileUtils;

import com.camerasideas.instashot.AppConfig;

import jp.co.cyberagent.android.gpuimage.GPUImageNativeLibrary;

import core.AppHost;

public final class ToneFilterGroup extends GPUImageFilterGroup {
    /**
     * Chosen once in the constructor; applyAdjustments writes the tone values into it.
     */
    public final AdjustFilter adjustFilter;
    public final BitmapOverlayFilter overlayFilter;      // 负责显示LUT贴图
    public final GrainFilter sharpenFilter;           // 负责锐化
    /**
     * Soft reference to the last decoded LUT bitmap. Later decodes reuse it as inBitmap, and
     * onDestroy recycles it.
     */
    public final BitmapHolder bitmapCache;
    /**
     * The last EffectProperty given to updateEffect. It starts as a default instance, so
     * comparisons and onDrawArraysPre never see null.
     */
    public EffectProperty effectConfig = new EffectProperty();
    /**
     * Null when no effect is active; updateEffect creates, initialises and destroys it.
     */
    public EffectFilter effectFilter;
    /**
     * The last FilterProperty given to loadImage; its lookup path decides whether the LUT must be
     * decoded again.
     */
    public FilterProperty photoProperties = new FilterProperty();
    /**
     * Created and initialised on the first property that is not the default, then kept for reuse.
     */
    public CurveFilter hslFilter;
    public PointCurveFilter rgbCurveFilter;


    public ToneFilterGroup(Context context) {
        super(context);
        bitmapCache = new BitmapHolder();
        // ExtendedAdjustFilter is used when no delegate is set or the delegate's context enables
        // it. Any exception during the check, such as a delegate that is not an AppDelegate,
        // falls back to the plain AdjustFilter.
        AdjustFilter delegateFilter = null;
        try {
            AppHost.Delegate delegate = AppHost.getInstance().delegate;
            if (delegate == null || AppConfig.useExtendedAdjust(((AppDelegate) delegate).context)) {
                delegateFilter = new ExtendedAdjustFilter(mContext);
            }
        } catch (Exception ignore) {
        }
        adjustFilter = (delegateFilter == null ? new AdjustFilter(mContext) : delegateFilter);
        overlayFilter = new BitmapOverlayFilter(context);
        sharpenFilter = new GrainFilter(context);
    }

    /**
     * Copies each tone value from the property into the adjust filter's fields and queues its
     * uniform writes. Colours are uploaded through runOnDraw tasks at draw time. fileGrain is
     * stored, but no uniform is set for it here.
     */
    public final void applyAdjustments(FilterProperty filterProperty) {
        float shadow = filterProperty.getShadow();
        adjustFilter.shadows = shadow;
        adjustFilter.setFloat(adjustFilter.shadowsLocation, shadow);
        Log.i("GPUImageTooFilter", "shadows = " + shadow);
        float highlight = filterProperty.getHighlight();
        adjustFilter.highlights = highlight;
        adjustFilter.setFloat(adjustFilter.highlightsLocation, highlight);
        Log.i("GPUImageTooFilter", "highlights = " + highlight);
        float brightness = filterProperty.getBrightness();
        adjustFilter.exposure = brightness;
        adjustFilter.setFloat(adjustFilter.exposureLocation, brightness);
        Log.i("GPUImageTooFilter", "exposure = " + brightness);
        float contrast = filterProperty.getContrast();
        adjustFilter.contrast = contrast;
        adjustFilter.setFloat(adjustFilter.contrastLocation, contrast);
        float saturation = filterProperty.getSaturation();
        adjustFilter.saturation = saturation;
        adjustFilter.setFloat(adjustFilter.saturationLocation, saturation);
        float warmth = filterProperty.getWarmth();
        adjustFilter.warmth = warmth;
        adjustFilter.setFloat(adjustFilter.warmthLocation, warmth);
        float green = filterProperty.getGreen();
        adjustFilter.green = green;
        adjustFilter.setFloat(adjustFilter.greenLocation, green);
        float vignette = filterProperty.getVignette();
        adjustFilter.vignette = vignette;
        adjustFilter.setFloat(adjustFilter.vignetteLocation, vignette);
        float grain = filterProperty.getGrain();
        adjustFilter.grain = grain;
        adjustFilter.setFloat(adjustFilter.grainLocation, grain);
        adjustFilter.fileGrain = filterProperty.getFileGrain();

        float tint = filterProperty.getFade();
        adjustFilter.fade = tint;
        adjustFilter.setFloat(adjustFilter.fadeLocation, tint);
        int highlightTintColor = filterProperty.getHighlightTintColor();
        adjustFilter.highlightTintColor = highlightTintColor;
        adjustFilter.runOnDraw(new ColorUniformSetter(adjustFilter, highlightTintColor));
        float highlightTintIntensity = filterProperty.getHighlightTint();
        adjustFilter.highlightTint = highlightTintIntensity;
        adjustFilter.setFloat(adjustFilter.highlightTintLocation, highlightTintIntensity);

        int shadowColor = filterProperty.getShadowTintColor();
        adjustFilter.shadowTintColor = shadowColor;
        adjustFilter.runOnDraw(new ColorTintRunnable(adjustFilter, shadowColor));
        float shadowTintInt = filterProperty.getShadowTint();
        adjustFilter.shadowTint = shadowTintInt;
        adjustFilter.setFloat(adjustFilter.shadowTintLocation, shadowTintInt);

        float hue = filterProperty.getHue();
        adjustFilter.hue = hue;
        // The hue is wrapped and then converted to radians: 450 becomes 90 and then 1.5708.
        // Negative degrees stay negative, because Java's % keeps the sign.
        adjustFilter.setFloat(adjustFilter.hueLocation, ((hue % 360.0f * 3.1415927f) / 180.0f));
    }

    /**
     * A photo effect that is visible drops the effect filter entirely. Otherwise the filter is
     * recreated when the class name changes or no filter exists, and its value and interval are refreshed on
     * every call.
     */
    public final void updateEffect(EffectProperty effectProperty) {
        EffectProperty prev = effectConfig;
        if (effectProperty.isPhoto() && effectProperty.isVisible()) {
            if (effectFilter != null) {
                effectFilter.destroy();
                effectFilter = null;
            }
        } else {
            // When the class name is unchanged and a filter exists, the current instance is kept
            // and only its value and interval change.
            if (!TextUtils.equals(effectProperty.getClassName(), prev.getClassName()) || effectFilter == null) {
                if (effectFilter != null) {
                    effectFilter.destroy();
                    effectFilter = null;
                }

                // An empty class name leaves no effect filter. createFilter may also return null,
                // and init is then skipped.
                if (!effectProperty.isEmptyClassName()) {
                    effectFilter = EffectFilter.createFilter(mContext, effectProperty);
                    if (effectFilter != null) {
                        effectFilter.init();
                    }
                }
            }

            if (effectFilter != null) {
                effectFilter.setPhoto(effectProperty.isVisible());
                effectFilter.setEffectValue(effectProperty.getValue());
                effectFilter.setEffectInterval(effectProperty.getInterval());
            }
        }

        // Rebuilt with the remembered photoProperties, so the adjustments stay in place while the
        // effect slot changes.
        updateFilterChain(photoProperties, effectProperty);
        effectConfig = effectProperty;
    }

    /**
     * Clears and refills the filter list in a fixed order, then updateMergedFilters flattens it
     * for drawing. A stage is added only when its property differs from the default. For example,
     * a property with only a LUT and sharpening gives [overlay, sharpen].
     */
    public final void updateFilterChain(FilterProperty filterProperty, EffectProperty effectProperty) {
        if (mergedFilters != null) {
            mergedFilters.clear();
        }

        if (filters != null) {
            filters.clear();
        }

        if (filterProperty.hasLookup()) {
            // 有LUT(颜色查找表)
            overlayFilter.setAlpha(filterProperty.getAlpha());
            filters.add(overlayFilter);
        }

        if (filterProperty.isSharpened()) {
            // 锐化
            sharpenFilter.setSharpness(filterProperty.getSharpen());
            filters.add(sharpenFilter);
        }

        // applyAdjustments runs only when some tone value is set, or in the fallback below.
        if (!filterProperty.isNeutral()) {
            applyAdjustments(filterProperty);
            filters.add(adjustFilter);
        }

        if (!filterProperty.getHslProperty().isDefault()) {
            if (hslFilter == null) {
                hslFilter = new CurveFilter(mContext);
                hslFilter.init();
            }

            HslProperty hslProperty = filterProperty.getHslProperty();
            // The HSL lookup is recomputed only when the values differ. copyFrom keeps hslFilter's
            // own instance rather than sharing the caller's.
            if (!hslFilter.hslProperty.equals(hslProperty)) {
                hslFilter.hslProperty.copyFrom(hslProperty);
                hslFilter.update();
            }
            filters.add(hslFilter);
        }

        if (!filterProperty.getCurvesTool().isDefault()) {
            if (rgbCurveFilter == null) {
                rgbCurveFilter = new PointCurveFilter(mContext);
                rgbCurveFilter.init();
            }

            rgbCurveFilter.setLocked(false);
            PointF[] rgbPoints = filterProperty.getCurvesTool().luminanceCurve.toPointArray();
            PointF[] redPoints = filterProperty.getCurvesTool().redCurve.toPointArray();
            PointF[] greenPoints = filterProperty.getCurvesTool().greenCurve.toPointArray();
            PointF[] bluePoints = filterProperty.getCurvesTool().blueCurve.toPointArray();
            // When unlocked, the luminance curve and the three colour curves are each rebuilt from
            // their control points, and updateCurves runs once after all four are set.
            if (!rgbCurveFilter.locked) {
                rgbCurveFilter.rgbPoints = rgbPoints;
                rgbCurveFilter.rgbCurve = rgbCurveFilter.createCurve(rgbPoints);
                rgbCurveFilter.redPoints = redPoints;
                rgbCurveFilter.redCurve = rgbCurveFilter.createCurve(redPoints);
                rgbCurveFilter.greenPoints = greenPoints;
                rgbCurveFilter.greenCurve = rgbCurveFilter.createCurve(greenPoints);
                rgbCurveFilter.bluePoints = bluePoints;
                rgbCurveFilter.blueCurve = rgbCurveFilter.createCurve(bluePoints);
                rgbCurveFilter.updateCurves();
            }
            filters.add(rgbCurveFilter);
        }

        // The effect is added only when the property names a class and a filter exists, so a named
        // effect whose creation failed is left out.
        if (!effectProperty.isEmptyClassName() && effectFilter != null) {
            filters.add(effectFilter);
        }

        // The fallback keeps at least one filter in the group, so a draw always has a filter to
        // run.
        if (filters.isEmpty()) {
            applyAdjustments(filterProperty);
            filters.add(adjustFilter);
        }

        updateMergedFilters();
    }

    /**
     * Decodes the LUT again only when the property has a lookup path different from the remembered
     * one; a null lookup keeps the current overlay bitmap. Decoding runs in two passes: a
     * bounds-only pass to size-check the cached bitmap, then a full decode, which goes into that
     * bitmap when it fits.
     */
    public final void loadImage(Context context, FilterProperty filterProperty) {
        if (filterProperty.getLookup() != null) {
            // lut(颜色查找表)资源不相同，重新设置
            if (photoProperties == null || !TextUtils.equals(photoProperties.getLookup(), filterProperty.getLookup())) {
                String path = filterProperty.getLookup();
                Bitmap bitmap = null;
                if (TextUtils.isEmpty(path)) {
                    Log.e(BitmapHolder.class.getSimpleName(), "getBitmap failed: uri == null");
                } else {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = 1;
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    options.inJustDecodeBounds = true;
                    // A .png suffix is stripped before the lookup, so "lut/a.png" is read as
                    // "lut/a".
                    if (path.endsWith(".png")) {
                        path = path.substring(0, path.lastIndexOf("."));
                    }
                    byte[] data;
                    // A path that exists on disk is decrypted from that file; otherwise it is
                    // treated as an asset name.
                    if (FileUtils.exists(path)) {
                        data = GPUImageNativeLibrary.aesDecryptFile(context, path);
                    } else {
                        data = GPUImageNativeLibrary.aesDecrypt(context, context.getAssets(), path);
                    }
                    try {
                        // The bounds-only pass fills outWidth and outHeight without allocating
                        // pixels. A null data array raises a NullPointerException inside the try,
                        // which is caught here.
                        BitmapFactory.decodeByteArray(data, 0, data.length, options);
                    } catch (OutOfMemoryError | SecurityException | NullPointerException e) {
                        e.printStackTrace();
                    }
                    options.inMutable = true;
                    // 缓存的可变位图足够大时复用
                    Bitmap reusable = null;
                    SoftReference<Bitmap> bitmapRef = bitmapCache.bitmapRef;
                    if (bitmapRef != null && bitmapRef.get() != null) {
                        synchronized (bitmapCache.bitmapRef) {
                            if (bitmapCache.bitmapRef.get() != null && bitmapCache.bitmapRef.get().isMutable()) {
                                Bitmap cached = bitmapCache.bitmapRef.get();
                                // Reuse test, based on the cached bitmap's config. A 512x512 LUT
                                // against an ARGB_8888 cache needs 512·512·4 = 1,048,576 bytes, so
                                // the cache is reused only if its allocation is at least that
                                // large.
                                int width = options.outWidth / options.inSampleSize;
                                int pixelCount = options.outHeight / options.inSampleSize * width;
                                Bitmap.Config config = cached.getConfig();
                                int bytesPerPixel;
                                if (config == Bitmap.Config.ARGB_8888) {
                                    bytesPerPixel = 4;
                                } else if (config == Bitmap.Config.RGB_565 || config == Bitmap.Config.ARGB_4444) {
                                    bytesPerPixel = 2;
                                } else {
                                    bytesPerPixel = 1;
                                }
                                if (pixelCount * bytesPerPixel <= cached.getAllocationByteCount()) {
                                    reusable = bitmapCache.bitmapRef.get();
                                }
                            }
                        }
                    }
                    if (reusable != null) {
                        options.inBitmap = reusable;
                    }
                    options.inJustDecodeBounds = false;
                    try {
                        bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
                    } catch (OutOfMemoryError | SecurityException | NullPointerException e) {
                        e.printStackTrace();
                    }
                    if (bitmap != null) {
                        SoftReference<Bitmap> cachedRef = bitmapCache.bitmapRef;
                        // The cache is set only when it is empty or has been cleared. A reused
                        // bitmap keeps its existing reference, and a new decode is not cached
                        // while an older bitmap is still held.
                        if (cachedRef == null || cachedRef.get() == null) {
                            bitmapCache.bitmapRef = new SoftReference<>(bitmap);
                        }
                    }
                }
                // 设置贴图 (颜色查找表)
                overlayFilter.setBitmap(bitmap, false);
            }
        }

        // 更新过滤链
        updateFilterChain(filterProperty, effectConfig);
        // Stored only after the chain is rebuilt, so the next call compares its lookup against
        // this one.
        photoProperties = filterProperty;
    }

    /**
     * Recycles the cached LUT bitmap if it is still valid, and clears the reference so that later
     * loads decode afresh.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        SoftReference<Bitmap> bitmapRef = bitmapCache.bitmapRef;
        if (bitmapRef != null && GeometryUtils.isValidBitmap(bitmapRef.get())) {
            BitmapUtils.recycle(bitmapCache.bitmapRef.get());
            bitmapCache.bitmapRef = null;
        }
    }

    @Override
    public final void onDrawArraysPre() {
        super.onDrawArraysPre();
        // Timing is pushed from effectConfig before every draw.
        if (effectFilter != null) {
            effectFilter.setStartTime(effectConfig.getStartTime());
            effectFilter.setEndTime(effectConfig.getEndTime());
            effectFilter.setProgress(effectConfig.getProgress());
            effectFilter.setRelativeTime(effectConfig.getRelativeTime());
            effectFilter.setFrameTime(effectConfig.getFrameTime());
            effectFilter.setImageAsVideo(effectConfig.isLocked());
            effectFilter.setPremultiplied(effectConfig.isEnabled());
        }
    }

    /**
     * Guarded by isInitialized, so repeated init calls are ignored. Only the three fixed filters
     * are initialised here; the HSL, curve and effect filters are initialised when they are
     * created.
     */
    @Override
    public final void onInit() {
        if (isInitialized()) {
            return;
        }
        sharpenFilter.init();
        adjustFilter.init();
        overlayFilter.init();
        mIsInitialized = true;
    }

    /**
     * Effect filters such as FilmTransitionFilter render into mOutputFrameBuffer, so the group's
     * target is also passed to the current effect.
     */
    @Override
    public final void setOutputFrameBuffer(int frameBuffer) {
        super.setOutputFrameBuffer(frameBuffer);

        if (effectFilter != null) {
            effectFilter.setOutputFrameBuffer(frameBuffer);
        }
    }
}
