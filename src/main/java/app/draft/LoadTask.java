/*
 * Runs one of four loading jobs chosen by kind and returns the result from call(). Kind 0 waits
 * for any save of the same draft path to finish, opens the draft, records the open count and
 * throws DraftOpenFailedExecption unless the loader returns 1. Kind 1 waits the same way and then
 * processes a copied draft with DraftProcessor. Kind 2 reads video file info and rejects failed,
 * invalid or too-short files, and any other kind passes input to MediaLoadTask.parseResult.
 */
package app.draft;

import android.content.Context;

import com.camerasideas.exception.DraftOpenFailedExecption;
import com.camerasideas.instashot.VideoInfoException;
import com.camerasideas.instashot.videoengine.VideoEditor;
import com.camerasideas.instashot.videoengine.VideoFileInfo;
import com.google.android.gms.measurement.internal.a_2;

import java.util.Objects;
import java.util.concurrent.Callable;

import app.media2.MediaLoadTask;

import app.task2.ResourceHelper;

import app.loader2.VideoSaver;

import app.workspace.DraftLoader;
import app.draft.io.DraftProcessor;
import app.draft.model.DraftInfo;
import app.draft.model.DraftProfile;

import app.util.Logger2;

public final class LoadTask implements Callable<Object> {
    public final int kind;

    public final Object target;

    public final Object input;

    public LoadTask(Object object, Object object2, int kind) {
        this.kind = kind;
        this.target = object;
        this.input = object2;
    }

    @Override
    public final Object call() throws Exception {
        switch (this.kind) {
            case 0:
                DraftPresenter draftPresenter = (DraftPresenter) this.target;
                DraftInfo openedDraft = (DraftInfo) this.input;
                Objects.requireNonNull(draftPresenter);
                com.applovin.impl.adview.x_2.j(new StringBuilder().append("draftPath "), openedDraft.path, 6,
                        "ImageDraftPresenter");
                // Wait while the draft is still being saved.
                while (openedDraft.path.equalsIgnoreCase(draftPresenter.saveState.draftPath) && draftPresenter.saveState.saving) {
                    // An interrupt is not caught here: InterruptedException leaves call() and
                    // aborts the open.
                    Thread.sleep(10L);
                }
                int openResult = new DraftLoader(draftPresenter.context, openedDraft.path).load();
                // The stored count is the config's openCount plus one, written before the result
                // is checked, so failed opens are counted too.
                ResourceHelper.putInt(draftPresenter.context, "draft_open_count", ((DraftProfile) openedDraft.config).openCount + 1);
                // 1 is the only success code; any other value is carried in the exception.
                if (openResult != 1) {
                    throw new DraftOpenFailedExecption(
                            a_2.b("Draft open failed exception, result ", openResult),
                            openResult
                    );
                }
                return openResult;
            case 1:
                DraftListPresenter presenter = (DraftListPresenter) this.target;
                DraftInfo copiedDraft = (DraftInfo) this.input;
                Objects.requireNonNull(presenter);
                // Same wait as case 0: an interrupt leaves call() and aborts the processing.
                while (copiedDraft.path.equalsIgnoreCase(presenter.saveState.draftPath) && presenter.saveState.saving) {
                    try {
                        Thread.sleep(10L);
                    } catch (InterruptedException e) {
                        throw e;
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                return new DraftProcessor(presenter.context).process(copiedDraft);
            case 2:
                VideoSaver videoSaver = (VideoSaver) this.target;
                String path = (String) this.input;
                Context context = videoSaver.context;
                VideoFileInfo info = new VideoFileInfo();
                info.setFilePath(path);
                int infoResult = VideoEditor.getVideoInfo(context, path, info);
                if (infoResult != 1) {
                    Logger2.log(6, "VideoFileInfoFactory", "onCreateVideoInfo failed: get video info failed");
                    throw new VideoInfoException(infoResult, "GetVideoInfo Failed");
                }
                // The duration is multiplied by 1000 and must reach 100: a duration of 0.05 gives
                // 50 and is rejected, while 0.2 gives 200 and passes. Invalid info, or a width or
                // height of zero or less, is also rejected and reported with the earlier result
                // code.
                if (!info.isValid() || info.getWidth() <= 0 || info.getHeight() <= 0 || info.getDuration() * 1000.0 < 100.0) {
                    Logger2.log(6, "VideoFileInfoFactory", "onCreateVideoInfo failed: Wrong video file");
                    throw new VideoInfoException(infoResult, "Wrong video file");
                }
                return info;
            default:
                return ((MediaLoadTask) this.target).parseResult(this.input);
        }
    }
}
