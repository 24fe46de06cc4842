/*
 * Loads a native ad through an InShotNative request, puts its view into a container the caller
 * supplies, and reloads on a main-thread Handler timer. load() starts a request. On success the ad
 * is shown in the last container given to show(). On failure auto-refresh is switched back on,
 * which posts a retry. The visibility of the container, the window and the screen (from screen-off
 * and user-present broadcasts) decides whether the refresh timer runs, and time already viewed
 * shortens the next delay. cleanup() destroys the loaded and in-flight requests, then
 * releaseReferences() detaches views and unregisters the receiver.
 */
package com.calrenor.android.marvin.talkback.mobileads.nativeads;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.text.StringUtils;
import app.util.ResultConsumer;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.sdk.AppLovinSdkUtils;
import com.calrenor.android.marvin.talkback.mobileads.Analytics;
import com.calrenor.android.marvin.talkback.mobileads.data.ErrorCode;
import com.calrenor.android.marvin.talkback.mobileads.exception.AdExpiredException;
import com.calrenor.android.marvin.talkback.mobileads.logging.MoPubLog;
import com.calrenor.android.marvin.talkback.mobileads.utils.Views;

public class AdLoader {
    private static final String TAG = "AdLoader";
    private final AdParams mParams;
    /**
     * Posted on mHandler; when it fires it starts a new request with the default show-on-success
     * and retry-on-failure callbacks.
     */
    private final Runnable mRefreshRunnable;
    /**
     * Bound to the main looper, so refresh loads and the show() they trigger run on the UI thread.
     */
    private final Handler mHandler;
    private final Activity mContext;
    /**
     * Last container passed to show(); the refresh success callback shows into it, and it may be
     * null.
     */
    private ViewGroup mAdViewContainer;
    private ViewGroup mAdView;
    private BroadcastReceiver mScreenStateReceiver;
    private long mLastLoadedTime;
    /**
     * Request behind the current ad, or the pending first request set by load(); while non-null,
     * load() starts nothing new.
     */
    private InShotNative mInShotNative;
    private NativeAd mNativeAd;
    /**
     * Most recent request started by internalLoad; cleared if that request fails, destroyed by
     * cleanup() unless it is also mInShotNative.
     */
    private InShotNative mLoadingNative;
    /**
     * True from the start of a request until it succeeds or fails; while true, enabling
     * auto-refresh does not post a timer.
     */
    private boolean mIsTimerScheduled = false;
    /**
     * Starts true; both visibility paths and the failure callback update it through
     * setAutoRefreshStatus.
     */
    private boolean mCurrentAutoRefreshStatus = true;
    /**
     * Window or screen visibility and container visibility; setAdVisibility allows refresh only
     * when both count as visible.
     */
    private int mScreenVisibility;
    private int mViewVisibility;
    /**
     * Visible time built up across pauses since the last request or show; it is subtracted from
     * the next refresh delay.
     */
    private long mOnPauseViewedTimeMillis;
    /**
     * Uptime at which the current visible stretch began.
     */
    private long mShowStartedTimestampMillis;

    public AdLoader(Activity context, AdParams params) {
        mContext = context;
        mParams = params;
        mRefreshRunnable = new Runnable() {
            @Override
            public void run() {
                internalLoad();
            }
        };
        mOnPauseViewedTimeMillis = 0;
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Every post of the refresh runnable is preceded by this call, so at most one refresh is ever
     * queued.
     */
    private void cancelRefreshTimer() {
        mHandler.removeCallbacks(mRefreshRunnable);
        MoPubLog.log(MoPubLog.AdLogEvent.CUSTOM, "Cancel refresh timer runnable");
    }

    /**
     * Adopts a newly loaded ad and destroys the previous request unless it is the same object, as
     * on the first load where load() already stored it.
     */
    private void fillNativeAdProperty(InShotNative inShotNative, NativeAd nativeAd) {
        if (mInShotNative != null
                && mInShotNative != inShotNative) {
            mInShotNative.destroy();
        }
        mNativeAd = nativeAd;
        mInShotNative = inShotNative;
        // Clearing this lets the next setAutoRefreshStatus(true), for example from a visibility
        // callback after show, post a refresh timer.
        mIsTimerScheduled = false;
        // Wall-clock load time read by isAdExpired.
        mLastLoadedTime = System.currentTimeMillis();
    }

    /**
     * Until any ad has loaded, the request interval serves as the retry delay; after that the
     * refresh interval is used.
     */
    private long getRefreshTimeMillis() {
        return mNativeAd != null ? mParams.getRefreshTimeMillis()
                : mParams.getRequestTimeMillis();
    }

    /**
     * On failure, mIsTimerScheduled has just been cleared, so re-enabling auto-refresh posts a
     * retry after getRefreshTimeMillis().
     */
    private InShotNative internalLoad() {
        return internalLoad(new ResultConsumer<NativeAd>() {
            @Override
            public void accept(NativeAd nativeAd) {
                show(mAdViewContainer);
            }
        }, new ResultConsumer<ErrorCode>() {
            @Override
            public void accept(ErrorCode errorCode) {
                MoPubLog.log(MoPubLog.AdLogEvent.LOAD_FAILED, "The ad failed to load, and resume refresh runnable, error: " + errorCode);
                setAutoRefreshStatus(true);
            }
        });
    }

    /**
     * Builds a listener that wraps a fresh InShotNative, records it as the loading request and
     * fires it; the caller's consumers run after the shared state is updated.
     */
    private InShotNative internalLoad(final ResultConsumer<NativeAd> nativeLoadConsumer,
                                      final ResultConsumer<ErrorCode> nativeFailConsumer) {
        MoPubLog.log(MoPubLog.AdLogEvent.LOAD_ATTEMPTED, "Call internal load ad");
        // Marks a request as in flight so visibility changes meanwhile do not queue another load.
        mIsTimerScheduled = true;
        mOnPauseViewedTimeMillis = 0;
        mShowStartedTimestampMillis = SystemClock.uptimeMillis();
        AdLoaderListener listener = new AdLoaderListener() {
            @Override
            public void onAdLoaded(NativeAd nativeAd) {
                MoPubLog.log(MoPubLog.AdLogEvent.LOAD_SUCCESS, "onAdLoaded " + nativeAd);
                // mWrappedAd is read when the callback runs; it was assigned before makeRequest.
                fillNativeAdProperty(mWrappedAd, nativeAd);
                nativeLoadConsumer.accept(nativeAd);
            }

            @Override
            public void onAdFailed(ErrorCode errorCode) {
                MoPubLog.log(MoPubLog.AdLogEvent.LOAD_FAILED, "onAdFailed: " + errorCode);
                // Destroys the failed request and drops it from both fields if either still holds
                // it, so a later load() can start again.
                if (mWrappedAd != null) {
                    mWrappedAd.destroy();
                }
                if (mInShotNative == mWrappedAd) {
                    mInShotNative = null;
                }
                if (mLoadingNative == mWrappedAd) {
                    mLoadingNative = null;
                }
                mIsTimerScheduled = false;
                mOnPauseViewedTimeMillis = 0;
                mShowStartedTimestampMillis = SystemClock.uptimeMillis();
                nativeFailConsumer.accept(errorCode);
            }
        };
        // The wrapper is attached before the listener is registered and the request made, so
        // callbacks always see it.
        listener.mWrappedAd = new InShotNative(mContext, mParams);
        listener.mWrappedAd.setAdListener(listener);
        mLoadingNative = listener.mWrappedAd;
        listener.mWrappedAd.makeRequest();
        return listener.mWrappedAd;
    }

    /**
     * Needs mNativeAd to be non-null, which show() checks; it builds or reuses the host frame,
     * empties and detaches it, then adds the ad's view.
     */
    private void internalShow() {
        MoPubLog.log(MoPubLog.AdLogEvent.SHOW_ATTEMPTED, "Call internal show");
        if (mAdView == null) {
            // Host frame that tracks container and window visibility to pause/resume refreshing
            mAdView = new FrameLayout(mContext) {
                @Override
                public void onVisibilityChanged(View changedView, int visibility) {
                    super.onVisibilityChanged(changedView, visibility);
                    if (mAdViewContainer == changedView) {
                        MoPubLog.log(MoPubLog.AdLogEvent.CUSTOM, "AdViewContainer visibility changed");
                        mViewVisibility = visibility;
                        setAdVisibility(mScreenVisibility, mViewVisibility);
                    }
                }

                @Override
                public void onWindowVisibilityChanged(int visibility) {
                    super.onWindowVisibilityChanged(visibility);
                    MoPubLog.log(MoPubLog.AdLogEvent.CUSTOM, "Window visibility changed");
                    mScreenVisibility = visibility;
                    setAdVisibility(mScreenVisibility, mViewVisibility);
                }
            };
        } else {
            Views.removeAllViews(mAdView);
            Views.removeFromParent(mAdView);
        }
        // Both are assumed visible again; later visibility callbacks correct them.
        mViewVisibility = View.VISIBLE;
        mScreenVisibility = View.VISIBLE;

        // Adaptive banners are sized to full width and the adaptive banner height, with dp
        // converted to pixels; medium rectangles keep their own size.
        if (mParams.isAdaptiveSize() && !mParams.isMediumRectangle()) {
            int height = MaxAdFormat.BANNER.getAdaptiveSize(mContext).getHeight();
            int heightPx = AppLovinSdkUtils.dpToPx(mContext, height);
            mNativeAd.getAdView().setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, heightPx));
        }
        mAdView.addView(mNativeAd.getAdView());
    }

    /**
     * Never expired before the first load, since mLastLoadedTime stays 0; with an expiry of
     * 3600000 ms, an ad loaded 3600001 ms ago is expired.
     */
    private boolean isAdExpired() {
        return mLastLoadedTime != 0
                && System.currentTimeMillis() - mLastLoadedTime > mParams.getAdExpirationTimeMillis();
    }

    /**
     * Registers at most one receiver per loader; releaseReferences() unregisters it and clears the
     * field so a later show can register again.
     */
    private void registerScreenStateBroadcastReceiver() {
        if (mScreenStateReceiver == null) {
            mScreenStateReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (!com.calrenor.android.marvin.talkback.mobileads.utils.Visibility.isVisible(mScreenVisibility)) {
                        return;
                    }
                    if (intent == null) {
                        return;
                    }
                    String action = intent.getAction();
                    MoPubLog.log(MoPubLog.AdLogEvent.CUSTOM, StringUtils.concat("Receiver state changed: ", action));
                    // User-present marks the screen visible and screen-off marks it gone; both
                    // then recompute whether refresh may run.
                    if (Intent.ACTION_USER_PRESENT.equals(action)) {
                        mScreenVisibility = View.VISIBLE;
                        setAdVisibility(mScreenVisibility, mViewVisibility);
                    } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                        mScreenVisibility = View.GONE;
                        setAdVisibility(mScreenVisibility, mViewVisibility);
                    }
                }
            };
            IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
            filter.addAction(Intent.ACTION_USER_PRESENT);
            mContext.registerReceiver(mScreenStateReceiver, filter);
        }
    }

    /**
     * Example: a refresh time of 30000 ms with 12000 ms already viewed posts after 18000 ms; 45000
     * ms viewed gives a negative value, so the full 30000 ms is used.
     */
    private void scheduleRefreshTimerIfEnabled() {
        cancelRefreshTimer();
        long refreshTimeMillis = getRefreshTimeMillis();
        if (mCurrentAutoRefreshStatus && refreshTimeMillis > 0) {
            // Subtract the time the ad was already visible before it got paused
            long delayedRefreshTimeMillis = refreshTimeMillis - mOnPauseViewedTimeMillis;
            if (delayedRefreshTimeMillis < 0) {
                delayedRefreshTimeMillis = refreshTimeMillis;
            }
            mHandler.postDelayed(mRefreshRunnable, delayedRefreshTimeMillis);
            MoPubLog.log(MoPubLog.AdLogEvent.CUSTOM, "Post refresh timer runnable, mOnPauseViewedTimeMillis: " + mOnPauseViewedTimeMillis
                    + ", mShowStartedTimestampMillis: " + mShowStartedTimestampMillis
                    + ", delayedRefreshTimeMillis: " + delayedRefreshTimeMillis);
        }
    }

    /**
     * Refresh is allowed only when both the screen and the container count as visible.
     */
    private void setAdVisibility(int screenVisibility, int viewVisibility) {
        MoPubLog.log(MoPubLog.AdLogEvent.CUSTOM,
                StringUtils.concat("Set ad screenVisibility ",
                screenVisibility, ", viewVisibility ", viewVisibility));
        setAutoRefreshStatus(com.calrenor.android.marvin.talkback.mobileads.utils.Visibility.isVisible(screenVisibility)
                && com.calrenor.android.marvin.talkback.mobileads.utils.Visibility.isVisible(viewVisibility));
    }

    /**
     * Enabling with no request in flight starts a new visible stretch and posts the timer;
     * enabling during a request only records the flag. Disabling cancels the timer.
     */
    private void setAutoRefreshStatus(boolean autoRefresh) {
        boolean isChanged = mCurrentAutoRefreshStatus != autoRefresh;
        if (isChanged) {
            String status = autoRefresh ? "enabled" : "disabled";
            MoPubLog.log(MoPubLog.AdLogEvent.CUSTOM, StringUtils.builder("Refresh ", status,
                    " for ad unit (").append(mParams.getAdUnitId()).append(").").toString());
        }
        mCurrentAutoRefreshStatus = autoRefresh;
        if (!mIsTimerScheduled && mCurrentAutoRefreshStatus) {
            mShowStartedTimestampMillis = SystemClock.uptimeMillis();
            scheduleRefreshTimerIfEnabled();
        } else if (!mCurrentAutoRefreshStatus) {
            if (isChanged) {
                // Accumulate the visible time so the next refresh is shortened accordingly
                mOnPauseViewedTimeMillis += (SystemClock.uptimeMillis() - mShowStartedTimestampMillis);
            }
            cancelRefreshTimer();
        }
    }

    /**
     * Any Throwable from unregistering is logged instead of propagated.
     */
    private void unregisterScreenStateBroadcastReceiver() {
        try {
            if (mScreenStateReceiver != null) {
                mContext.unregisterReceiver(mScreenStateReceiver);
                mScreenStateReceiver = null;
            }
        } catch (Throwable e) {
            MoPubLog.log(MoPubLog.AdLogEvent.CUSTOM_WITH_THROWABLE, "Failed to unregister screen state broadcast receiver (never registered).", e);
        }
    }

    /**
     * The pending request is destroyed only when it differs from the current one, so the same
     * object is not destroyed twice.
     */
    public void cleanup() {
        if (mLoadingNative != null && mLoadingNative != mInShotNative) {
            mLoadingNative.destroy();
        }
        mLoadingNative = null;
        if (mInShotNative != null) {
            mInShotNative.destroy();
            mInShotNative = null;
        }
        if (mNativeAd != null) {
            mNativeAd.destroy();
            mNativeAd = null;
        }
        releaseReferences();
        MoPubLog.log(MoPubLog.AdLogEvent.CUSTOM, "Clean up ad loader");
    }

    public String getAdUnitId() {
        return mParams.getAdUnitId();
    }

    /**
     * Expiry makes this false even while a non-destroyed ad is still held.
     */
    public boolean isReady() {
        if (isAdExpired()) {
            return false;
        }
        return mNativeAd != null && !mNativeAd.isDestroyed();
    }

    /**
     * An expired request is destroyed and reported first; after that, a new request starts only
     * when none is held, so repeated calls during a pending load do nothing.
     */
    public void load() {
        if (isAdExpired() && mInShotNative != null) {
            mInShotNative.destroy();
            mInShotNative = null;
            Analytics.logException(new AdExpiredException(mParams.getAdUnitId()));
            MoPubLog.log(MoPubLog.AdLogEvent.CUSTOM, "The ad has expired, destroy the ad");
        }
        if (mInShotNative != null) {
            return;
        }
        mInShotNative = internalLoad();
    }

    /**
     * Disables auto-refresh, which cancels the timer and adds the viewed time, then detaches the
     * view and forgets the container; the loaded ad itself is not destroyed here.
     */
    public void releaseReferences() {
        unregisterScreenStateBroadcastReceiver();
        setAutoRefreshStatus(false);
        Views.removeAllViews(mAdView);
        Views.removeFromParent(mAdView);
        mAdViewContainer = null;
        MoPubLog.log(MoPubLog.AdLogEvent.CUSTOM, "Release memory leak references");
    }

    /**
     * The container is stored even when no ad is loaded yet, so the success callback can show into
     * it later.
     */
    public void show(ViewGroup viewGroup) {
        mAdViewContainer = viewGroup;
        if (mNativeAd == null) {
            return;
        }
        registerScreenStateBroadcastReceiver();
        internalShow();
        // With a null container the host frame is still built but not attached.
        if (viewGroup != null) {
            viewGroup.removeAllViews();
            viewGroup.addView(mAdView);
            if (mParams.isAutoVisibleWhenLoaded()) {
                Views.setVisibility(viewGroup, View.VISIBLE);
            }
            // Viewed-time accounting restarts once the ad is attached.
            mOnPauseViewedTimeMillis = 0;
            mShowStartedTimestampMillis = SystemClock.uptimeMillis();
        }
    }

    /**
     * The private constructor limits subclasses to this class's code; internalLoad sets mWrappedAd
     * before the request is made.
     */
    public abstract static class AdLoaderListener implements AdListener {
        public InShotNative mWrappedAd;

        private AdLoaderListener() {}

        @Override
        public void onAdClicked() {
            MoPubLog.log(MoPubLog.AdLogEvent.CLICKED, "onClick");
        }

        @Override
        public void onAdImpression() {
            MoPubLog.log(MoPubLog.AdLogEvent.SHOW_SUCCESS, "onImpression");
        }
    }
}
