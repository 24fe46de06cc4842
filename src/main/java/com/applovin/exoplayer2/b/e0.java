package com.applovin.exoplayer2.b;

import java.util.List;

import drafts.AssetDraftLoader;
import drafts.ThumbnailDraftLoader;

/** Runs one of several posted actions, picked by kind, on a target with one argument. */
public final class e0 implements Runnable {
    public final Object target;
    public final Object arg;
    public final int kind;

    public e0(Object target, Object arg, int kind) {
        this.target = target;
        this.arg = arg;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 8:
                // The whole list, once every draft file is listed.
                ((ThumbnailDraftLoader) target).listener.onDraftsLoaded((List) arg, true);
                break;
            case 9:
                ((AssetDraftLoader) target).listener.onDraftsLoaded((List) arg, true);
                break;
        }
    }
}
