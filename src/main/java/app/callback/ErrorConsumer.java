/*
 * Dispatches on kind to one of six callbacks, most of them handlers for asynchronous work that
 * failed. Kind 0 reports false to a listener and logs, and kind 1 records draft-open events,
 * stores the draft path and tells the view. Kind 2 logs a loader exception, kind 3 logs and
 * forwards a transcoding error, and kind 4 updates a CacheManager. Any other kind only null-checks
 * its task. The kind chosen at construction fixes what target, argument and obj must be.
 */
package app.callback;

import app.presenter.BasePresenter;

import android.content.ContextWrapper;

import app.draft.model.DraftInfo;

import com.applovin.impl.adview.x_2;
import com.facebook.imageutils.c;

import java.util.Map;
import java.util.Objects;

import app.media2.MediaLoadTask;

import app.task2.ResourceHelper;

import app.util.Logger2;

import config.CacheManager;

import app.loader2.BlendFilter;
import app.loader2.VideoSaver;

import app.ui.UriUtils;

import app.draft.DraftPresenter;

import app.view.DraftView;


import app.rx.functions.Consumer;
import app.util.ResultConsumer;

public final class ErrorConsumer implements Consumer {
   
    public final int kind;
  
    public final Object target;
   
    public final Object argument;

    public ErrorConsumer(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void accept(Object obj) {
      
        switch (this.kind) {
            case 0:
                HelpStore helpStore = (HelpStore) this.target;
                ResultConsumer consumer = (ResultConsumer) this.argument;
                Throwable th = (Throwable) obj;
                Objects.requireNonNull(helpStore);
                // The listener hears FALSE before the exception is logged, and it is never given
                // the Throwable itself.
                consumer.accept(Boolean.FALSE);
                Logger2.error("HelpClient", "getInfoAsync exception", th);
                return;
            case 1:
                DraftPresenter draftPresenter = (DraftPresenter) this.target;
                DraftInfo draftInfo = (DraftInfo) this.argument;
                // This branch receives an Integer rather than a Throwable; the value is cast but
                // not read.
                Integer num = (Integer) obj;
                c.Y(((BasePresenter) draftPresenter).context, "open_photo_draft", "success");
                c.Y(((BasePresenter) draftPresenter).context, "photo_draft_export", "draft_open");
                ContextWrapper contextWrapper = ((BasePresenter) draftPresenter).context;
                // The reopen event is labelled from the previously stored draft path, so it must
                // be read before setDraftPath overwrites it with the new one.
                c.Y(contextWrapper, "photo_draft_reopen", UriUtils.toLabel(ResourceHelper.getDraftPath(contextWrapper)));
                ResourceHelper.setDraftPath(((BasePresenter) draftPresenter).context, draftInfo.path);
                // The draft flag is cleared after the new path is stored, and the view is notified
                // last through onDraftOpened.
                ResourceHelper.setDraftFlag(((BasePresenter) draftPresenter).context, false);
                x_2.j(new StringBuilder().append("OpenWorkspace "), draftInfo.path, 6, "ImageDraftPresenter");
                ((DraftView) ((BasePresenter) draftPresenter).view).onDraftOpened();
                return;
            case 2:
                BlendFilter smoothVideoInfoLoader = (BlendFilter) this.target;
                String str = (String) this.argument;
                Throwable th2 = (Throwable) obj;
                Objects.requireNonNull(smoothVideoInfoLoader);
                // Only logs, using the argument string as a prefix to the message; no listener or
                // view is told.
                Logger2.error("SmoothVideoInfoLoader", str + " execute exception", th2);
                return;
            case 3:
                VideoSaver videoSaver = (VideoSaver) this.target;
                String str2 = (String) this.argument;
                Throwable th3 = (Throwable) obj;
                Objects.requireNonNull(videoSaver);
                Logger2.error("VideoSaveClientImpl", "transcoding exception, path=" + str2, th3);
                // The original Throwable goes straight to notifyError, whereas ActionConsumer's
                // null-info case wraps a message in a PrecodingFailedException.
                videoSaver.notifyError(th3);
                c.Y(videoSaver.context, videoSaver.getEventKey(), "precode_extract_info_exception");
                return;
            case 4:
                CacheManager cacheManager = (CacheManager) this.target;
                String filename = (String) this.argument;
                Map map = (Map) obj;
                cacheManager.update(filename);
                return;
            default:

                MediaLoadTask mediaLoadTask = (MediaLoadTask) this.target;
                Throwable throwable = (Throwable) obj;
                // Throws NullPointerException for a null task and otherwise returns without
                // reading the Throwable.
                Objects.requireNonNull(mediaLoadTask);
                return;
        }
    }
}
