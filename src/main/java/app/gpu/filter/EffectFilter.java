/*
 * Picks a concrete GPU effect filter from an effect's class name and provides the shared base
 * behaviour those filters inherit from GPUImageFilter. Most names are constructed directly, some
 * with an integer argument. Listed groups of names are instead loaded by class name and built
 * reflectively. Effect parameters (effect value, frame time, level, photo flag, input size, x
 * offset) are kept in fields and pushed to shader uniforms whose locations are looked up in
 * onInit. Until onInit runs, those setters only store values. A helper filter and a pooled
 * framebuffer give subclasses a pass through that helper, either into the current output or into a
 * private texture. onDestroy releases both.
 */
package app.gpu.filter;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import android.content.Context;
import android.graphics.PointF;
import android.opengl.GLES20;

import app.render.FrameBufferCache;
import app.render.TextureFrameBuffer;
import app.filter.model.EffectProperty;
import reflect.ReflectInvoker;

import java.nio.FloatBuffer;

public class EffectFilter extends GPUImageFilter {
    private static final String AI_CELEBRATE_EFFECT_PACKAGE = "com.camerasideas.instashot.ai.celebrate";
    private static final String AI_CLONE_EFFECT_PACKAGE = "com.camerasideas.instashot.ai.clone";
    private static final String AI_LINE_EFFECT_PACKAGE = "com.camerasideas.instashot.ai.line";
    private static final String AI_STYLE_EFFECT_PACKAGE = "com.camerasideas.instashot.ai.style";
    /**
     * Kept only for its getter and setter; nothing in this class reads it.
     */
    private float mEffectInterval;
    /**
     * Together with mStartTime, gives getDuration; neither is checked against the other.
     */
    public float mEndTime;
    /**
     * Defaults to 0.5; for photos it also drives the derived frame time in setFrameTime.
     */
    private float mEffectValue;
    /**
     * Defaults to true, so frame times are derived from the effect value until setPhoto(false) is
     * called.
     */
    private boolean mIsPhoto;
    /**
     * Each uniform location stays -1 until onInit, and also when the shader has no uniform of that
     * name; the setters skip uploads for -1.
     */
    private int mInputSizeLocation;
    private int mIsPhotoLocation;
    public int mLevelLocation;
    public boolean mPremultiplied;
    /**
     * Helper filter drawn with type 1 into the output or type 2 into mFrameBuffer; its GL setup
     * happens in onInit, not in the constructor.
     */
    public FilterRepository mPremultiFilter;
    /**
     * Pooled target for getUnPremultiTexture, obtained lazily and replaced when the output size
     * changes.
     */
    public TextureFrameBuffer mFrameBuffer;
    /**
     * Last size given through onOutputSizeChanged or setInputSize; null before either runs.
     */
    private PointF mInputSize;
    public boolean mImageAsVideo;
    private float mFrameTime;
    public float mStartTime;
    private int mTimeLocation;
    private int mXOffLocation;
    public int mEffectValuePosition;

    public void setRelativeTime(float time) {

    }

    /**
     * Locations start at -1 so setters called before onInit only record values; the helper filter
     * is created here but only gets GL resources in onInit.
     */
    public EffectFilter(Context context, String vs, String fs) {
        super(context, vs, fs);
        mLevelLocation = -1;
        mEffectValue = 0.5f;
        mIsPhoto = true;
        mInputSizeLocation = -1;
        mIsPhotoLocation = -1;
        mTimeLocation = -1;
        mXOffLocation = -1;
        mEffectValuePosition = -1;
        mPremultiFilter = new FilterRepository(mContext);
    }

    /**
     * Returns null for a null or unknown name, for a reflectively loaded class that is missing,
     * and for a failed reflective construction, so callers must handle null. Several names share a
     * class and differ only by the int passed in: for example "GPUAnaglyphFilter" builds
     * ScanHorizontalLineFilter with 0, while "GPUImageScanHorizontalLineFilter" builds it with 2.
     */
    public static EffectFilter createFilter(Context context, EffectProperty effectProperty) {
        String className = effectProperty.getClassName();
        if (className == null) {
            return null;
        }
        Class<?> aiEffectClass;
        // The default label sits mid-switch, but Java still tries every case label first, so only
        // names matching none of them reach it and return null.
        switch (className) {
            case "GPUAnaglyphFilter":
                return new ScanHorizontalLineFilter(context, 0);
            case "GPUAnaglyphPEFilter":
                return new AnaglyphPEFilter(context);
            case "GPUImageTiltFilterGroup":
                return new TiltFilterGroup(context);
            case "ISTwoSplitFilter":
                return new TwoSplitFilter(context);
            case "ISGPUSelectiveBlurGroup":
                return new SelectiveBlurGroup(context);
            case "ISFourSplitFilter":
                return new FourSplitFilter(context);
            case "ISNineSplitFilter":
                return new NineSplitFilter(context);
            case "ISMultiSplitFilter":
                return new MultiSplitFilter(context);
            case "GPUImageScanVerticalLineFilter":
                return new ScanVerticalLineFilter(context, 1);
            case "GPUImageScanHorizontalLineFilter":
                return new ScanHorizontalLineFilter(context, 2);
            case "GPUImageBulgeDistortionFilter":
                return new ScanHorizontalLineFilter(context, 1);
            case "GPUAberrationFilter":
                return new AberrationFilter(context);
            case "GPUBlackWhiteFilter":
                return new BlackWhiteFilter(context);
            case "GPUBrightPEFilter":
                return new BrightPEFilter(context);
            case "GPUBubbleFilter":
                return new BubbleFilter(context);
            case "GPUCorruptFilter":
                return new CorruptFilter(context);
            case "GPUCreasePEFilter":
                return new CreasePEFilter(context);
            default:
                return null;
            case "GPUCreaseFilter":
                return new CreaseFilter(context);
            case "GPUDiffuseFilter":
                return new DiffuseFilter(context);
            case "GPUDapPEFilter":
                return new DapPEFilter(context);
            case "GPUDotMosaicFilter":
                return new BrightnessCurveFilter(context);
            case "GPUEdgeFilter":
                return new EdgeFilter(context, 0);
            case "GPUFullMirrorFilter":
                return new FullMirrorFilter(context);
            case "GPUFireFilter":
                return new ScanVerticalLineFilter(context, 0);
            case "GPUFlashLightFilter":
                return new ThrillEffectFilter(context, 0);
            case "GPUFireworkFilter":
                return new FireworkFilter(context);
            case "GPUGhostPEFilter":
                return new GhostPEFilter(context);
            case "GPUGlassEffectFilter":
                return new GlassEffectFilter(context);
            case "GPUHotLineFilter":
                return new AlphaFilter(context, 0);
            case "GPUMosaicFilter":
                return new MosaicFilter(context);
            case "GPUMirrorFilter":
                return new MirrorFilter(context, 0);
            case "GPUGlitchFilter":
                return new GlitchFilter(context, 0);
            case "GPUSnowflakesFilter":
                return new SnowflakesFilter(context);
            case "GPUStarMapFilterV2":
                return new StarMapFilterV2(context);
            case "GPUStarMapFilter":
                return new StarMapFilter(context);
            case "GPUWaveFilter":
                return new GlitchFilter(context, 1);
            case "GPUSnowFilter":
                return new ThrillEffectFilter(context, 1);
            case "ISThrillEffectMTIFilter":
                return new ThrillEffectFilter(context, 2);
            case "GPUZoomPEFilter":
                return new ZoomPEFilter(context);
            case "GPUTriangleMosaicFilter":
                return new TriangleMosaicFilter(context);
            case "GPUCrosshatchFilter":
                return new CrosshatchFilter(context);
            case "GPUWhiteCoverPEFilter":
                return new WhiteCoverPEFilter(context);
            case "GPUColCoverPEFilter":
                return new ColCoverPEFilter(context);
            case "GPURibbonFilter":
                return new RibbonFilter(context);
            // Grouped names only pick the class to load, built as a package prefix plus the exact
            // class name, and then break out to the reflective path below; all non-reflective
            // cases return directly.
            case "ISAIFreezeFilter":
            case "ISAISnowBallFilter":
            case "ISAIStarFlashFilter":
            case "ISAIGoldImaginaryFilter":
            case "ISAIWaferFlashFilter":
            case "ISAIHUEChangeFilter":
                aiEffectClass = getClassSilence("com.camerasideas.instashot.ai.celebrate." + className);
                break;
            case "ISAIGhostMTIFilter":
            case "ISAICopyFilter":
            case "ISAIKaleidoFilter":
            case "ISAIColorFilter":
            case "ISAIMultiFilter":
            case "ISAIMotionFilter":
                aiEffectClass = getClassSilence("com.camerasideas.instashot.ai.clone." + className);
                break;
            case "GPUAINeonFilter":
            case "GPUAIIllusionFilter":
            case "GPUAICurrentFilter":
            case "GPUAIDoubleLineFilter":
            case "GPUAIDashLineFilter":
            case "ISAIDazzleFilter":
            case "GPUAIFireEffect":
            case "GPUAIFireOptEffect":
            case "GPUAICurrentOptFilter":
                aiEffectClass = getClassSilence("com.camerasideas.instashot.ai.line." + className);
                break;
            case "GPUInterstellarFilter":
                return new InterstellarFilter(context);
            case "ISBuildingFilter":
            case "ISAIRGBCyanSeperateFilter":
            case "ISAIRGBDispersionFilter":
            case "ISDesertFilter":
            case "ISAIEdgeGlowFilter":
                aiEffectClass = getClassSilence("com.camerasideas.instashot.ai.style." + className);
                break;
            case "ISRemainMBlurMTIFilter":
                return new RemainMBlurFilter(context);
            case "ISMotionBlurEffectMTIFilter":
                return new MotionBlurEffectFilter(context);
            case "ISXMotionBlurEffectMTIFilter":
                return new XMotionBlurEffectFilter(context);
            case "ISVMotionBlurEffectMTIFilter":
                return new VMotionBlurEffectFilter(context);
            case "ISMovieFocusFilter":
                return new MovieFocusFilter(context);
            case "ISMovieMomentFilter":
                return new MovieMomentFilter(context);
            case "ISMovieDarkenFilter":
                return new MovieDarkenFilter(context);
            case "ISRemainWhiteMTIFilter":
                return new RemainWhiteFilter(context);
            case "ISVhsFilmEffectGroupMTIFilter":
                return new VhsFilmEffectGroupFilter(context);
            case "ISRemainObscureMTIFilter":
                return new RemainObscureFilter(context);
            case "ISMovieZoonMTIFilter":
                return new MovieZoomFilter(context);
            case "ISLightFilmEffectGroupMTIFilter":
                return new LightFilmEffectGroupFilter(context);
            case "ISNoisyFilmEffectGroupMTIFilter":
                return new NoisyFilmEffectGroupFilter(context);
            case "ISBlackFilmEffectGroupMTIFilter":
                return new BlackFilmEffectGroupFilter(context);
            case "ISRemainMosaicMTIFilter":
                return new RemainMosaicFilter(context);
            case "ISRetroLightMTIFilter":
                return new RetroLightFilter(context);
            case "ISRetroVHSMTIFilter":
                return new RetroVHSFilter(context);
            case "ISGPUBlurFilterGroup":
                return new BlurFilterGroup(context);
            case "ISRetroRECMTIFilter":
                return new RetroRECFilter(context);
            case "ISSlowZoomInEffectMTIFilter":
                return new EdgeFilter(context, 1);
            case "ISRetroBWMTIFilter":
                // Unlike the grouped cases, these two load a fixed fully qualified class name
                // rather than appending className.
                aiEffectClass = getClassSilence("com.camerasideas.instashot.effect.ISRetroBWMTIFilter");
                break;
            case "ISRetroNoiseMTIFilter":
                aiEffectClass = getClassSilence("com.camerasideas.instashot.effect.ISRetroNoiseMTIFilter");
                break;
            case "ISRemainBlackMTIFilter":
                return new RemainBlackFilter(context);
            case "ISRemainBlackWhiteMTIFilter":
                return new RemainBlackWhiteFilter(context);
            case "ISTrembleEffectMTIFilter":
                return new TrembleEffectFilter(context);
            case "ISRecFilmEffectGroupMTIFilter":
                return new RecFilmEffectGroupFilter(context);
            case "ISGPUSwirlGroup":
                return new SwirlGroup(context);
            case "ISSlowZoomOutEffectMTIFilter":
                return new SlowZoomOutEffectFilter(context);
            case "ISSplitKaleidoFilter":
                return new SplitKaleidoFilter(context);
            case "ISRollZoomInEffectMTIFilter":
                return new RollZoomInEffectFilter(context);
            case "ISJumpZoomInEffectMTIFilter":
                return new JumpZoomInEffectFilter(context);
            case "ISMovieShutterFilter":
                return new FilmTransitionFilter(context);
        }
        // Filters loaded by class name are instantiated through their (Context) constructor
        if (aiEffectClass != null) {
            try {
                return (EffectFilter) ReflectInvoker.invoke(aiEffectClass.getName(), aiEffectClass, new Class[]{Context.class}, new Object[]{context});
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                return null;
            }
        }
        // Reached only when getClassSilence could not find the class.
        return null;
    }

    /**
     * Class.forName also initialises the class. Only ClassNotFoundException is turned into a
     * printed trace and null, while linkage or initialiser errors still propagate.
     */
    private static Class<?> getClassSilence(String str) {
        try {
            return Class.forName(str);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Only "GPUFireFilter" yields a filter here (ImageFireFilter). createFilter maps that same
     * name to ScanVerticalLineFilter with 0; every other name returns null.
     */
    public static EffectFilter createImageTimeConsumFilter(Context context, EffectProperty effectProperty) {
        String className = effectProperty.getClassName();
        if (className == null) {
            return null;
        }
        if (!className.equals("GPUFireFilter")) {
            return null;
        }
        return new ImageFireFilter(context);
    }

    /**
     * No ordering check: start 1.5 and end 4.0 give 2.5, while an end before the start gives a
     * negative duration.
     */
    public float getDuration() {
        return this.mEndTime - this.mStartTime;
    }

    @Override
    public void onInit() {
        // super.onInit builds the program first, so getProgram() is valid for the uniform lookups;
        // glGetUniformLocation returns -1 for names the subclass shader does not use.
        super.onInit();
        this.mLevelLocation = GLES20.glGetUniformLocation(getProgram(), "level");
        this.mInputSizeLocation = GLES20.glGetUniformLocation(getProgram(), "inputSize");
        this.mIsPhotoLocation = GLES20.glGetUniformLocation(getProgram(), "isPhoto");
        this.mTimeLocation = GLES20.glGetUniformLocation(getProgram(), "iTime");
        this.mXOffLocation = GLES20.glGetUniformLocation(getProgram(), "xOff");
        this.mEffectValuePosition = GLES20.glGetUniformLocation(getProgram(), "effectValue");
        // The helper is initialised here so its program lives in the same GL context as this
        // filter's.
        this.mPremultiFilter.init();
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        // Re-sends the photo flag, since a setPhoto call made before onInit only stored the field
        // while the location was still -1.
        setPhoto(mIsPhoto);

    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        // The size is always recorded, but it is uploaded to the shader only for subclasses that
        // override isBufferSizeRelatedFilter to return true.
        super.onOutputSizeChanged(width, height);
        this.mInputSize = new PointF((float) width, (float) height);
        if (isBufferSizeRelatedFilter()) {
            setInputSize(new PointF((float) width, (float) height));
        }
    }

    /**
     * Keeps the current buffer when its size matches. Otherwise it returns the buffer to its owner
     * and takes one of the new size from the shared cache.
     */
    private void createFrameBuffer(int outWidth, int outHeight) {
        if (this.mFrameBuffer != null && (mFrameBuffer.getWidth() != outWidth || this.mFrameBuffer.getHeight() != outHeight)) {
            this.mFrameBuffer.releaseToOwner();
            this.mFrameBuffer = null;
        }
        if (this.mFrameBuffer == null) {
            this.mFrameBuffer = FrameBufferCache.getInstance(this.mContext).obtain(outWidth, outHeight);
        }
    }

    public float getEffectInterval() {
        return mEffectInterval;
    }

    public float getEffectValue() {
        return mEffectValue;
    }

    public float getFrameTime() {
        return mFrameTime;
    }

    public PointF getInputSize() {
        return mInputSize;
    }

    /**
     * Base filters ignore output size changes for the inputSize uniform; subclasses opt in by
     * returning true.
     */
    public boolean isBufferSizeRelatedFilter() {
        return false;
    }

    public boolean isIsImageClip() {
        return this.mImageAsVideo;
    }

    public boolean isPhoto() {
        return this.mIsPhoto;
    }

    public boolean isPremultiplied() {
        return this.mPremultiplied;
    }

    @Override
    public void onDestroy() {
        // The buffer is nulled after release so a later getUnPremultiTexture call obtains a fresh
        // one instead of reusing a released buffer.
        super.onDestroy();
        if (this.mPremultiFilter != null) {
            this.mPremultiFilter.destroy();
        }
        if (this.mFrameBuffer != null) {
            this.mFrameBuffer.releaseToOwner();
            this.mFrameBuffer = null;
        }
    }

    public void setEndTime(float endTime) {
        this.mEndTime = endTime;
    }

    public void setEffectInterval(float interval) {
        this.mEffectInterval = interval;
    }

    /**
     * The field is always updated, even before onInit, and a photo's next setFrameTime reads it.
     * So for photos, call this before setFrameTime.
     */
    public void setEffectValue(float effectValue) {
        this.mEffectValue = effectValue;
        if (this.mEffectValuePosition != -1) {
            setFloat(this.mEffectValuePosition, effectValue);
        }
    }

    /**
     * Example for a photo with the default effect value 0.5: the incoming time is replaced by 0.5
     * × 100 = 50, which is stored and uploaded.
     */
    public void setFrameTime(float frameTime) {
        // A photo has no timeline, so its time is derived from the effect value
        if (mIsPhoto) {
            frameTime = mEffectValue * 100.0F;
        }
        mFrameTime = frameTime;
        // A negative time is still stored for getFrameTime but is never sent to the shader, so the
        // uniform keeps its previous value.
        if (this.mTimeLocation != -1 && frameTime >= 0.0F) {
            setFloat(this.mTimeLocation, frameTime);
        }
    }

    public void setImageAsVideo(boolean imageAsVideo) {
        this.mImageAsVideo = imageAsVideo;
    }

    /**
     * The given PointF itself is kept, not a copy. The upload reads its x and y at call time.
     */
    public void setInputSize(PointF inputSize) {
        this.mInputSize = inputSize;
        if (mInputSizeLocation != -1) {
            setFloatVec2(mInputSizeLocation, new float[]{mInputSize.x, this.mInputSize.y});
        }
    }

    /**
     * The float is truncated toward zero before upload to the integer uniform: 2.9 becomes 2 and
     * -0.5 becomes 0.
     */
    public void setLevel(float value) {
        int level = (int) value;
        if (this.mLevelLocation != -1) {
            setInteger(this.mLevelLocation, level);
        }
    }

    /**
     * The shader receives the flag as an int, 1 for true and 0 for false.
     */
    public void setPhoto(boolean isPhoto) {
        this.mIsPhoto = isPhoto;
        if (this.mIsPhotoLocation != -1) {
            setInteger(this.mIsPhotoLocation, this.mIsPhoto ? 1 : 0);
        }
    }

    public void setPremultiplied(boolean premultiplied) {
        this.mPremultiplied = premultiplied;
    }

    public void setProgress(float val) {

    }

    public void setStartTime(float startTime) {
        this.mStartTime = startTime;
    }

    /**
     * The offset is not kept in a field; it reaches the shader only when the xOff uniform exists.
     */
    public void setXOff(float xOff) {
        if (this.mXOffLocation != -1) {
            setFloat(this.mXOffLocation, xOff);
        }
    }

    /**
     * Draws through the helper with type 1 straight into this filter's current output framebuffer.
     * The helper's size and target are reset on each call so they follow this filter's output.
     */
    public void drawPremultiOnOutput(int textureId, FloatBuffer vertexBuffer, FloatBuffer textureBuffer) {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.mOutputFrameBuffer);
        this.mPremultiFilter.onOutputSizeChanged(this.mOutputWidth, this.mOutputHeight);
        this.mPremultiFilter.setOutputFrameBuffer(this.mOutputFrameBuffer);
        this.mPremultiFilter.setType(1);
        this.mPremultiFilter.onDraw(textureId, vertexBuffer, textureBuffer);
    }

    /**
     * Draws the texture through the helper with type 2 into the private pooled buffer and returns
     * that buffer's texture id. The id stays valid only until the output size changes or the
     * filter is destroyed.
     */
    public int getUnPremultiTexture(int textureId, FloatBuffer vertexBuffer, FloatBuffer textureBuffer) {
        createFrameBuffer(this.mOutputWidth, this.mOutputHeight);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.mFrameBuffer.getFramebuffer());
        // Clearing to fully transparent black keeps the previous contents of the pooled buffer out
        // of any area the draw does not cover.
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        // Initialises the helper on demand so this pass works even if the helper has not been set
        // up by onInit.
        if (!this.mPremultiFilter.isInitialized()) {
            this.mPremultiFilter.init();
        }
        this.mPremultiFilter.onOutputSizeChanged(this.mOutputWidth, this.mOutputHeight);
        this.mPremultiFilter.setOutputFrameBuffer(this.mFrameBuffer.getFramebuffer());
        this.mPremultiFilter.setType(2);
        this.mPremultiFilter.onDraw(textureId, vertexBuffer, textureBuffer);
        return this.mFrameBuffer.getTexture();
    }
}
