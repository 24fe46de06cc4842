/*
 * Routes one callback entry point to five unrelated handlers, picked by the kind code given at
 * construction. Target and payload are cast per kind, so a wrong pairing fails with
 * ClassCastException only when accept runs. Kind 0 forwards the emitted value to a consumer once
 * the config loader is marked loaded. Kind 1 reacts to an opened draft by updating stored draft
 * state and telling the list view. Kinds 2 and default replace a repository's cached list and pass
 * it on, and kind 3 logs and reports a reverse failure.
 */
package app.tasks;

import android.content.ContextWrapper;

import app.util.ResultConsumer;

import files.FileNames;

import app.draft.model.DraftInfo;

import app.rx.functions.Consumer;

import java.util.List;

import manager.ElementRepository;
import app.loader2.ReverseHelper;

import app.draft.DraftListPresenter;

import texture.PresetRepository;

import app.task2.ResourceHelper;

import app.util.Logger2;

import app.view.DraftListView;

public final class ActionConsumer implements Consumer {
    /**
     * Selects the branch in accept; any value other than 0 to 3 falls through to the preset-list
     * branch.
     */
    public final int kind;

    public final Object target;

    public final Object payload;

    public ActionConsumer(final Object target, final Object payload, final int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void accept(final Object o) throws Exception {
        switch (kind) {
            case 0:
                final ConfigLoader configLoader = (ConfigLoader) target;
                final Consumer callback = (Consumer) payload;
                final Object o2 = o;
                // The emitted value is dropped when the loader's loaded flag is false;
                // ConfigLoadTask sets that flag after a successful store config download.
                if (configLoader.loaded && callback != null) {
                    callback.accept(o2);
                }
                break;
            case 1:
                final DraftListPresenter presenter = (DraftListPresenter) target;
                final DraftInfo draftInfo = (DraftInfo) payload;
                final Integer n = (Integer) o;
                com.facebook.imageutils.c.Y(presenter.context, "open_video_draft", "success");
                com.facebook.imageutils.c.Y(presenter.context, "draft_export", "draft_open");
                final ContextWrapper context = presenter.context;
                // getDraftPath is read before setDraftPath runs below, so it sees the value stored
                // before this draft's path is written.
                com.facebook.imageutils.c.Y(context, "video_draft_reopen", FileNames.getName(ResourceHelper.getDraftPath(context)));
                ResourceHelper.setDraftPath(presenter.context, draftInfo.path);
                ResourceHelper.setDraftFlag(presenter.context, false);
                com.applovin.impl.adview.x_2.j(new StringBuilder().append("OpenWorkspace "), draftInfo.path, 6,
                        "VideoDraftPresenter");
                ((DraftListView) presenter.view).onWorkspaceOpened();
                break;
            case 2:
                ElementRepository elementRepository = (ElementRepository) target;
                ResultConsumer elementCallback = (ResultConsumer) payload;
                List list = (List) o;
                ElementRepository elementRepository2 = ElementRepository.instance;
                // A null list leaves the cached elements untouched, but the callback below is
                // still invoked, with null.
                if (list != null) {
                    // Clearing first makes the incoming list a replacement rather than an append,
                    // so repeated loads do not duplicate entries.
                    elementRepository.elements.clear();
                    elementRepository.elements.addAll(list);
                }
                if (elementCallback != null) {
                    elementCallback.accept(list);
                    break;
                }
                break;
            case 3:
                final ReverseHelper reverseHelper = (ReverseHelper) target;
                final String s = (String) payload;
                final Throwable t = (Throwable) o;
                Logger2.error("ReverseHelper", "reverse exception, path=" + s, t);
                reverseHelper.onError(t);
                com.facebook.imageutils.c.Y(reverseHelper.context, "clip_reversecoding_extract_info", "reverse_extract_info_exception");
                break;
            default:
                PresetRepository presetRepository = (PresetRepository) target;
                ResultConsumer presetCallback = (ResultConsumer) payload;
                List list2 = (List) o;
                PresetRepository presetRepository2 = PresetRepository.instance;
                // Same replace-then-notify steps as kind 2, applied to the preset repository's
                // list; a null list keeps the old presets.
                if (list2 != null) {
                    presetRepository.presets.clear();
                    presetRepository.presets.addAll(list2);
                }
                if (presetCallback != null) {
                    presetCallback.accept(list2);
                    break;
                }
                break;
        }
    }
}
