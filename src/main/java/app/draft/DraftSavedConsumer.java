/*
 * Handles the DraftInfo produced by a draft copy. It puts the copy first in the draft list and the
 * recent list, then refreshes the list, summary and recent views. It then reports the new path to
 * several stores. ListStore is updated through an observable that works on a background scheduler
 * and reports on the main thread, and BlendFilter runs an update task. ResourceManager's cache and
 * ConfigManager's config loader each either update at once if already loaded, or load first with a
 * callback that carries the copy path.
 */
package app.draft;

import android.content.Context;

import java.util.List;
import java.util.Objects;

import app.actions.ActionDispatcher;
import app.callback.ErrorConsumer;
import app.dispatch3.CallbackDispatcher;
import app.loader.FragmentActionConsumer;
import app.loader2.EventStoreLoader;
import app.loader2.BlendFilter;
import app.loader2.ListStore;
import app.loader2.ReverseInfoUpdateLogger;
import app.ui.handlers.ErrorIgnoringConsumer;
import app.ui.handlers.FontLoadConsumer;

import app.rx.android.MainSchedulers;
import app.rx.functions.Actions;
import app.rx.functions.Consumer;
import app.rx.observers.CallbackObserver;
import app.rx.operators.CreateObservable;
import app.rx.schedulers.WorkerSchedulers;

import app.processor.UpdateDraftsRunnable;

import app.cache.CacheManager;
import app.tasks.ConfigLoader;
import app.resource.ConfigManager;
import app.resource.ResourceManager;

import app.draft.model.DraftInfo;

public final class DraftSavedConsumer implements Consumer {
    public final DraftListPresenter presenter;

    public final List drafts;

    public final List recentDrafts;

    public final DraftInfo draft;

    public DraftSavedConsumer(DraftListPresenter presenter, List drafts, List recentDrafts, DraftInfo draft) {
        this.presenter = presenter;
        this.drafts = drafts;
        this.recentDrafts = recentDrafts;
        this.draft = draft;
    }

    @Override
    public final void accept(Object object) {
        DraftListPresenter presenter = this.presenter;
        List draftList = this.drafts;
        List recentDrafts = this.recentDrafts;
        DraftInfo draftInfo = this.draft;
        DraftInfo copy = (DraftInfo) object;
        Objects.requireNonNull(presenter);
        // Newest first: the copy goes to index 0 of both lists.
        draftList.add(0, copy);
        // recentDrafts keeps at most three entries. With three already present, the last and
        // oldest is dropped before the copy is added, so the size stays at three.
        if (recentDrafts.size() >= 3) {
            recentDrafts.remove(recentDrafts.size() - 1);
        }
        recentDrafts.add(0, copy);
        presenter.view.showDrafts(draftList);
        presenter.view.showSummary(presenter.getSummary(draftList));
        // With fewer than three recents, the presenter rebuilds them from the full list; otherwise
        // the trimmed local list is shown.
        presenter.view.showRecentDrafts(recentDrafts.size() < 3 ? presenter.getRecentDrafts(draftList) : recentDrafts);
        presenter.view.onDraftsUpdated();
        ListStore listStore = ListStore.INSTANCE;
        String storeSourcePath = draftInfo.path;
        String storeCopyPath = copy.path;
        // storeSize is taken now, before the background store task runs, and is handed to the
        // success consumer.
        int storeSize = listStore.items.size();
        EventStoreLoader storeTask = new EventStoreLoader(listStore, storeSourcePath, storeCopyPath);
        CreateObservable storeUpdate = new CreateObservable<>(storeTask);
        storeUpdate
                .subscribeOn(WorkerSchedulers.BACKGROUND)
                .observeOn(MainSchedulers.mainThread())
                .subscribe(new ReverseInfoUpdateLogger(listStore, storeSize), new FragmentActionConsumer(listStore, 19), Actions.EMPTY);
        BlendFilter listLoader = BlendFilter.INSTANCE;
        String sourcePath = draftInfo.path;
        String copyPath = copy.path;
        Objects.requireNonNull(listLoader);
        listLoader.execute(new UpdateDraftsRunnable(listLoader, sourcePath, copyPath), null, "UpdateCopyDrafts task");
        ResourceManager resourceManager = ResourceManager.getInstance();
        String cachePath = copy.path;
        CacheManager cacheManager = resourceManager.cacheManager;
        Context cacheContext = resourceManager.context;
        ActionDispatcher cacheAction = new ActionDispatcher(resourceManager, 19);
        // If the cache is loaded, the path is applied at once and the follow-up action runs on
        // this thread, with its exceptions printed. Otherwise a load starts, its subscription is
        // kept, and CallbackDispatcher receives the copy path.
        if (cacheManager.loaded) {
            cacheManager.update(cachePath);
            try {
                cacheAction.run();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            cacheManager.subscription = (CallbackObserver) cacheManager.load(cacheContext, ErrorIgnoringConsumer.INSTANCE_4, new CallbackDispatcher(cacheManager, cachePath, 4), cacheAction);
        }
        ConfigManager configManager = ConfigManager.getInstance();
        String configPath = copy.path;
        ConfigLoader configLoader = configManager.configLoader;
        Context configContext = configManager.context;
        com.applovin.exoplayer2.e.b.c configAction = new com.applovin.exoplayer2.e.b.c(configManager, 15);
        // This follows the same pattern as the cache above, for the config loader.
        if (configLoader.loaded) {
            configLoader.update(configPath);
            try {
                configAction.run();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            configLoader.subscription = (CallbackObserver) configLoader.load(configContext, FontLoadConsumer.INSTANCE_3, new ErrorConsumer(configLoader, configPath, 4), configAction);
        }
    }
}
