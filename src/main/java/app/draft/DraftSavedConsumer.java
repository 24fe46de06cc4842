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

import app.view.DraftListView;

/**
 * Runs when a draft copy is ready. It puts the copy in the lists, updates the view, then passes
 * the source and copy paths on to the store, the loader, the cache and the config.
 */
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
        List recordFolderList = this.recentDrafts;
        DraftInfo draftInfo = this.draft;
        DraftInfo draftInfoLet = (DraftInfo) object;
        Objects.requireNonNull(presenter);
        // Newest first: the copy goes to the head of the full list.
        draftList.add(0, draftInfoLet);
        // Recent list holds at most 3. At 3 the last entry is dropped before inserting, so [A,B,C]
        // becomes [copy,A,B].
        if (recordFolderList.size() >= 3) {
            recordFolderList.remove(recordFolderList.size() - 1);
        }
        recordFolderList.add(0, draftInfoLet);
        DraftListView showDraftPageView = (DraftListView) presenter.view;
        showDraftPageView.showDrafts(draftList);
        DraftListView showDraftPageView2 = (DraftListView) presenter.view;
        showDraftPageView2.showSummary(presenter.getSummary(draftList));
        DraftListView showDraftPageView3 = (DraftListView) presenter.view;
        // With fewer than 3 recent entries, the view gets a list rebuilt from all drafts instead.
        showDraftPageView3.showRecentDrafts(recordFolderList.size() < 3 ? presenter.getRecentDrafts(draftList) : recordFolderList);
        ((DraftListView) presenter.view).onDraftsUpdated();
        ListStore listStore = ListStore.INSTANCE;
        String reverseKey = draftInfo.path;
        String reverseItem = draftInfoLet.path;
        // Store size taken before the background update, handed to the logger.
        int deleteStep = listStore.items.size();
        EventStoreLoader addEventStoreLoaderStep = new EventStoreLoader(listStore, reverseKey, reverseItem);
        CreateObservable notNullMapping = new CreateObservable<>(addEventStoreLoaderStep);
        // Store update runs on the background pool; the result and any error are delivered on the
        // main thread.
        notNullMapping
                .subscribeOn(WorkerSchedulers.BACKGROUND)
                .observeOn(MainSchedulers.mainThread())
                .subscribe(new ReverseInfoUpdateLogger(listStore, deleteStep), new FragmentActionConsumer(listStore, 19), Actions.EMPTY);
        BlendFilter listLoader = BlendFilter.INSTANCE;
        String sourcePath = draftInfo.path;
        String copyPath = draftInfoLet.path;
        Objects.requireNonNull(listLoader);
        listLoader.execute(new UpdateDraftsRunnable(listLoader, sourcePath, copyPath), null, "UpdateCopyDrafts task");
        ResourceManager resourceManager = ResourceManager.getInstance();
        String cachePath = draftInfoLet.path;
        CacheManager cppFileCopier = resourceManager.cacheManager;
        Context copyResLet = resourceManager.context;
        ActionDispatcher cacheAction = new ActionDispatcher(resourceManager, 19);
        // A loaded cache is updated at once and its action run, with exceptions only printed.
        // Otherwise the cache loads first, and the callback applies cachePath afterwards.
        if (cppFileCopier.loaded) {
            cppFileCopier.update(cachePath);
            try {
                cacheAction.run();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            cppFileCopier.subscription = (CallbackObserver) cppFileCopier.load(copyResLet, ErrorIgnoringConsumer.INSTANCE_4, new CallbackDispatcher(cppFileCopier, cachePath, 4), cacheAction);
        }
        ConfigManager configManager = ConfigManager.getInstance();
        String configPath = draftInfoLet.path;
        ConfigLoader cppResCopier = configManager.configLoader;
        Context copyRes2 = configManager.context;
        com.applovin.exoplayer2.e.b.c copyRes2Let = new com.applovin.exoplayer2.e.b.c(configManager, 15);
        // Same pattern for the config loader: update now if loaded, else load and apply configPath
        // in the callback.
        if (cppResCopier.loaded) {
            cppResCopier.update(configPath);
            try {
                copyRes2Let.run();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            cppResCopier.subscription = (CallbackObserver) cppResCopier.load(copyRes2, FontLoadConsumer.INSTANCE_3, new ErrorConsumer(cppResCopier, configPath, 4), copyRes2Let);
        }
    }
}
