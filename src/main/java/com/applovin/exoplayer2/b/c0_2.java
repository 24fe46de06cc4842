package com.applovin.exoplayer2.b;

import com.camerasideas.instashot.store.fragment.StoreStickerDetailFragment;

import perf.transport.PendingEvent;
import perf.transport.PerfTransport;

import java.util.List;

import app.loader2.ItemPickerPresenter;
import app.store.UnlockStore;
import drafts.AssetDraftLoader;
import filter.GpuFilterBase;
import drafts.ThumbnailDraftLoader;

/** Runs one of several posted actions, picked by kind, on a target with one argument. */
public final class c0_2 implements Runnable {
    public final Object target;
    public final Object arg;
    public final int kind;

    public c0_2(Object target, Object arg, int kind) {
        this.target = target;
        this.arg = arg;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 5:
                // The pack followed for is unlocked by now: its follow button is done.
                ((StoreStickerDetailFragment) target).mBtnFollowUnlock.setEnabled(false);
                break;
            case 18:
                // A metric queued before the performance monitor's transport was ready.
                PendingEvent event = (PendingEvent) arg;
                ((PerfTransport) target).enqueue(event.builder, event.state);
                break;
            case 8: {
                // The rewarded ad was watched: the colour stays unlocked and is applied.
                ItemPickerPresenter presenter = (ItemPickerPresenter) target;
                String key = ((GpuFilterBase) arg).id;
                UnlockStore.getInstance(presenter.context).setUnlocked(key);
                presenter.applyColor(key);
                break;
            }
            case 13:
                // The first drafts of a list still loading.
                ((ThumbnailDraftLoader) target).listener.onDraftsLoaded((List) arg, false);
                break;
            case 14:
                ((AssetDraftLoader) target).listener.onDraftsLoaded((List) arg, false);
                break;
        }
    }
}
