/*
 * Describes one audio placeholder of a Lottie template, backed by a native object referenced
 * through mNativePtr. Most getters prefer a value set from Java and fall back to the native one,
 * caching some of them (asset path, asset file, end frame). Timing is kept in template frames and
 * converted to nanoseconds through the template's frame duration or frame rate. volume(long) also
 * clamps the end frame to the template duration and applies linear fades over two seconds at the
 * start and end. fillAttributesOf copies a user-chosen audio's settings onto this placeholder.
 */
package org.renrerix.asset;

import media.AssetFile;
import media.TimeRange;

import android.text.TextUtils;

import java.io.File;

import org.renrerix.codec.AVUtils;
import org.renrerix.suit.LottieTemplate;
import org.renrerix.utils.LLog;

public class LottieTemplateAudioAsset extends LottieTemplateAsset {

    /**
     * Two seconds in nanoseconds, held as a float so that the fade ratios in volume use float
     * division.
     */
    private static float FADE_DURATION_TIMENS = AVUtils.s2ns(2.0f);

    private String mAssetPath;

    private AssetFile mAssetFile;

    private float mStartFrame;

    private float mEndFrame;

    private float mVolume = 1.f;

    private String mFid;

    /**
     * Set whenever the asset path changes; callers clear it through setNeedReload.
     */
    private boolean mNeedRelaod;

    private boolean mFadeIn = false;

    private boolean mFadeOut = false;

    /**
     * The duration is in microseconds, as the us2ns conversion in volume shows.
     */
    private TimeRange mCutTimeRange;

    /**
     * Kept within (0, 2] by setSpeed.
     */
    private float mSpeed = 1.f;

    // -1 until resolved, then 1 for looping or 0 for not looping
    private int mLoop = -1;

    public LottieTemplateAudioAsset(LottieTemplate lottieTemplate) {
        super(lottieTemplate);
    }

    private String defaultAssetPath() {
        if (template() == null) {
            return null;
        }
        // Joins bundle, directory and file name; for example "b", "audio" and "x.mp3" give
        // "b/audio/x.mp3".
        return String.format("%s/%s/%s", bundlePath(), dirName(), fileName());
    }

    public long durationFrameNS() {
        return endFrameNs() - startFrameTimeNs();
    }

    public String assetPath() {
        // The first non-empty result is cached and reused; setAssetPath replaces it.
        if (!TextUtils.isEmpty(mAssetPath)) {
            return mAssetPath;
        }

        return mAssetPath = defaultAssetPath();
    }

    @Override
    public boolean isPlaceholderAsset() {
        return true;
    }

    private String name() {
        // Lowercases the native name and strips all whitespace, so "Bg Music" becomes "bgmusic".
        return nameFromNative(mNativePtr).toLowerCase().replaceAll("\\s+", "");
    }

    @Override
    public LottieTemplateAssetType assetType() {
        return LottieTemplateAssetType.Audio;
    }

    public AssetFile assetFile() {
        if (mAssetFile != null) {
            return mAssetFile;
        }

        // Built once per path; setAssetPath clears it so that the next call creates a File for the
        // new path.
        return mAssetFile = new AssetFile(new File(assetPath()));
    }

    public String bundlePath() {
        String path = bundlePathFromNative(mNativePtr);
        // An empty native bundle path falls back to the template's bundle path.
        if (TextUtils.isEmpty(path)) {
            return template().bundlePath();
        }
        return path;
    }

    public String fileName() {
        return fileNameFromNative(mNativePtr);
    }

    public float endFrame() {
        // With no native object, or with a positive cached value, the field is returned. Otherwise
        // the native value is read and cached, so an end frame of 0 counts as unset and is re-read
        // on each call.
        if (mNativePtr == 0 || mEndFrame > 0) {
            return mEndFrame;
        }

        return mEndFrame = endFrameFromNative(mNativePtr);
    }

    public String dirName() {
        return dirNameFromNative(mNativePtr);
    }

    public long endFrameNs() {
        // Multiplies frames by the frame duration, keeping the fraction; for example, frame 30 at
        // 40,000,000 ns per frame gives 1,200,000,000 ns.
        return (long) (endFrame() * template().frameDurationNS());
    }

    public float startFrame() {
        // Unlike endFrame, the native start frame is not cached, so a start of 0 queries native on
        // every call.
        if (mNativePtr == 0 || mStartFrame > 0) {
            return mStartFrame;
        }

        return startFrameFromNative(mNativePtr);
    }

    @Override
    public String fid() {
        // Lookup order: an explicitly set fid first, then the asset path when there is no native
        // object, then the native fid.
        if (!TextUtils.isEmpty(mFid)) {
            return mFid;
        }

        if (mNativePtr == 0) {
            return assetPath();
        }
        return fidFromNative(mNativePtr);
    }

    public void fillAttributesOf(LottieTemplateAudioAsset userAudio) {
        // Copies path, volume, fid, fades, speed and cut range, but not the start frame, end frame
        // or loop flag.
        setAssetPath(userAudio.assetPath());
        setVolume(userAudio.mVolume);
        setFid(userAudio.fid());
        setFadeOut(userAudio.mFadeOut);
        setFadeIn(userAudio.mFadeIn);
        setSpeed(userAudio.speed());
        setCutTimeRange(userAudio.cutTimeRange());
    }

    public void setSpeed(float speed) {
        // A speed outside (0, 2] is logged and ignored, keeping the previous value; for example,
        // 2.5 leaves the default 1.
        if (speed <= 0 || speed > 2) {
            LLog.e("%s : speed is greater than 0 and less than or equal to 2."
                    , this);
            return;
        }

        mSpeed = speed;
    }

    public float speed() {
        return mSpeed;
    }

    public long startFrameTimeNs() {
        // Truncates the start frame before multiplying, so 12.7 frames at 40,000,000 ns per frame
        // gives 480,000,000 ns, unlike endFrameNs, which keeps the fraction.
        long startFrame = (long) startFrame();
        return startFrame * template().frameDurationNS();
    }

    public float volume() {
        return mVolume;
    }

    public float volume(long projectTimeNs) {
        // With no valid end frame, the end becomes start plus the cut duration, capped at the
        // template duration, or the full template duration when there is no cut range; this stores
        // the new end frame.
        if (endFrame() <= startFrame()) {
            long timeNs;

            if (cutTimeRange() != null) {
                long st = startFrameTimeNs();
                timeNs = Math.min(st + AVUtils.us2ns(cutTimeRange().duration), template().durationTimeNs());
            } else {
                timeNs = template().durationTimeNs();
            }

            setEndFrameTimeNS(timeNs);
        } else if (endFrameNs() > template().durationTimeNs()) {
            setEndFrameTimeNS(template().durationTimeNs());
        }

        // Fade-in takes precedence when both fades apply. Half a second after the start with
        // volume 0.8 gives 0.8 × 0.5 / 2 = 0.2.
        if (mFadeIn && projectTimeNs - startFrameTimeNs() < FADE_DURATION_TIMENS) {
            return mVolume * ((projectTimeNs - startFrameTimeNs()) / FADE_DURATION_TIMENS);
        } else if (mFadeOut && endFrameNs() - projectTimeNs < FADE_DURATION_TIMENS) {
            return mVolume * ((endFrameNs() - projectTimeNs) / FADE_DURATION_TIMENS);
        }

        return mVolume;
    }

    public LottieTemplateAudioAsset setAssetPath(String assetPath) {
        // Setting the same path does nothing; any other value, null included, clears the cached
        // file and flags a reload.
        if (mAssetPath != null && mAssetPath.equals(assetPath)) {
            return this;
        }

        mAssetFile = null;
        mAssetPath = assetPath;
        mNeedRelaod = true;

        return this;
    }

    public LottieTemplateAudioAsset setFadeOut(boolean fadeOut) {
        mFadeOut = fadeOut;

        return this;
    }

    public LottieTemplateAudioAsset setFadeIn(boolean fadeIn) {
        mFadeIn = fadeIn;

        return this;
    }

    public LottieTemplateAudioAsset setCutTimeRange(TimeRange timeRange) {
        if (timeRange == null) {
            mCutTimeRange = TimeRange.of(0, AVUtils.ns2us(durationFrameNS()));
        }

        mCutTimeRange = timeRange;

        return this;
    }

    public boolean isLoop() {
        // Resolved once, lazily: the asset loops when the template's image asset manager has no
        // asset for this fid. setLoop overrides the result.
        if (mLoop == -1) {
            mLoop = (template().imageAssetManager().assetOf(fid()) == null) ? 1 : 0;
        }

        return mLoop == 1;
    }

    public LottieTemplateAudioAsset setNeedReload(boolean needRelaod) {
        mNeedRelaod = needRelaod;

        return this;
    }

    public boolean needRelaod() {
        return mNeedRelaod;
    }

    public LottieTemplateAudioAsset setStartFrameTimeNs(long startFrameNs) {
        float fps = template().frameRate();

        // Frames are seconds times fps; for example, 1,500,000,000 ns at 30 fps gives frame 45.
        mStartFrame = AVUtils.ns2s(startFrameNs) * fps;

        return this;
    }

    public LottieTemplateAudioAsset setEndFrameTimeNS(long endFrameNs) {
        float fps = template().frameRate();

        // Uses the same conversion as setStartFrameTimeNs; volume(long) calls this to clamp or
        // derive the end.
        mEndFrame = AVUtils.ns2s(endFrameNs) * fps;

        return this;
    }

    public LottieTemplateAudioAsset setStartFrame(float startFrame) {
        mStartFrame = startFrame;

        return this;
    }

    public LottieTemplateAudioAsset setEndFrame(float endFrame) {
        mEndFrame = endFrame;

        return this;
    }

    public LottieTemplateAudioAsset setVolume(float volume) {
        // Negative volume is clamped to 0, and there is no upper bound.
        mVolume = Math.max(0, volume);

        return this;
    }

    public LottieTemplateAudioAsset setFid(String fid) {
        mFid = fid;

        return this;
    }

    public LottieTemplateAudioAsset setLoop(boolean loop) {
        mLoop = loop ? 1 : 0;

        return this;
    }

    @Override
    public long preComId() {
        return preComIdFromNative(mNativePtr);
    }

    /**
     * Each native accessor reads from the backing native object through its pointer.
     */
    private native String bundlePathFromNative(long nativePtr);

    private native float startFrameFromNative(long nativePtr);

    private native float endFrameFromNative(long nativePtr);

    private native String fidFromNative(long nativePtr);

    private native String nameFromNative(long nativePtr);

    private native String dirNameFromNative(long nativePtr);

    private native String fileNameFromNative(long nativePtr);

    private native long preComIdFromNative(long nativePtr);

    public TimeRange cutTimeRange() {
        return mCutTimeRange;
    }

}
