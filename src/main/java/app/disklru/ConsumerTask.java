/*
 * Packs twenty-two unrelated callbacks, plus a default, behind one Consumer. The constructor fixes
 * a target object and a kind. accept casts the target and the incoming value to the types that
 * kind expects, then acts on them. Some kinds only log a Throwable. Others store a freshly opened
 * disk cache under a lock, toggle clip volume, refill material lists, switch loading indicators,
 * or start a background batch job whose results come back on the main thread.
 */
package app.disklru;

import android.util.SizeF;

import app.video.views.ItemListView;
import videoview.PipVolumeView;

import com.camerasideas.graphicproc.graphicsitems.ItemView;
import com.camerasideas.instashot.common.PipClip;
import com.camerasideas.instashot.fragment.video.BaseVideoFragment;
import com.camerasideas.instashot.fragment.video.PipCropFragment;
import com.camerasideas.instashot.fragment.video.PipEditFragment;
import com.camerasideas.instashot.fragment.video.PipVolumeFragment;
import com.camerasideas.instashot.fragment.video.VideoDraftFragment;
import com.camerasideas.instashot.fragment.video.VideoTransitionFragment;
import com.camerasideas.instashot.store.bean.StoreInfo;
import com.camerasideas.instashot.store.fragment.StickerManagerFragment;
import com.camerasideas.instashot.widget.AdsorptionIndicatorSeekBar;

import app.ui.callbacks.MvpFragment;

import app.ui.handlers.PipBaseFragment;

import java.util.ArrayList;
import java.util.List;

import app.loader.BaseItem;

import app.tasks.LocalFontList;
import app.tasks.LocalMaterialStore;
import app.tasks.LocalStickerList;

import app.presenter.ItemPresenter;

import app.draft.BaseDraftPresenter;
import app.draft.DraftListPresenter;
import app.draft.DraftPresenter;
import app.view.DraftListView;
import app.view.DraftView;
import editview.ImageView2;
import editview.LoadingView;

import app.rx.android.MainSchedulers;
import app.rx.functions.Consumer;
import app.rx.functions.Actions;
import app.rx.operators.DoFinallyStream;
import app.rx.operators.FromCallableStream;
import app.rx.schedulers.WorkerSchedulers;

import app.util.Logger2;

import app.draft.ImageEditor;
import app.image.views.ImageTaskView;
import app.presenter.BasePresenter;
import importer.UriProcessor;

import com.camerasideas.instashot.fragment.image.ImageDraftFragment;

import app.media.ClipItem;
import app.media.ClipProperties;
import app.media.SelectableItem;
import com.camerasideas.instashot.common.ClipUtils;

import app.loader2.BaseVideoPresenter;
import app.loader2.BatchErrorConsumer;
import app.loader2.BatchFinallyAction;
import app.loader2.BatchResultConsumer;
import app.loader2.ItemListPresenter;
import app.loader2.ItemsTask;
import app.loader2.PipBasePresenter;
import app.loader2.PipCropPresenter;
import videopresenter.PipEditPresenter;
import videopresenter.PipVolumePresenter;
import app.loader2.VideoTransitionPresenter;
import app.ui.ViewUtils;

/** Runs one of several consumer callbacks on {@code target}, chosen by {@code kind}. */
public final class ConsumerTask implements Consumer {
   /**
    * Picks the branch in accept: values 0 to 21 have their own cases, and every other value,
    * negative ones included, only logs the default message.
    */
   public final int kind;
   /**
    * Cast in accept to the type the chosen kind needs, so a target of the wrong type throws
    * ClassCastException; kinds 1, 18, 19, 21 and the default never read it.
    */
   public final Object target;

   /**
    * Takes the target first and the kind second, the reverse of the field order.
    */
   public ConsumerTask(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void accept(Object value) {
      int kind = this.kind;
      switch (kind) {
         case 0:
            // Publishes the opened cache, the DiskLruCache type that DiskLruCacheOpener.call
            // returns, inside diskCache.lock so code reading the cache field under the same lock
            // sees the new reference.
            DiskCache diskCache = (DiskCache)this.target;
            DiskLruCache openedCache = (DiskLruCache)value;
            synchronized (diskCache.lock) {
               diskCache.cache = openedCache;
            }

            Logger2.log(6, "DiskLruCacheImpl", "open disk cache success");
            break;
         case 1:
            // Kinds 1, 18, 19 and 21 only log the Throwable they receive under a fixed tag; they
            // neither rethrow it nor touch the target.
            Throwable clipAnimationError = (Throwable)value;
            Logger2.error("ClipAnimationInfoLoader", "load exception", clipAnimationError);
            break;
         case 2:
            ImageDraftFragment batchFragment = (ImageDraftFragment)this.target;
            DraftPresenter batchPresenter = (DraftPresenter)((MvpFragment)batchFragment).mPresenter;
            // Copies draftList, so the background task works on a snapshot that later changes to
            // the presenter's list cannot alter while it runs.
            ArrayList batchItems = new ArrayList(batchPresenter.draftList);
            // ItemsTask runs on the background scheduler and its outcome is observed on the main
            // thread. A result goes to BatchResultConsumer and a failure to BatchErrorConsumer.
            // BatchFinallyAction wraps the whole stream so it runs once the stream ends, and plain
            // completion does nothing.
            ItemsTask itemsTask = new ItemsTask(batchPresenter, batchItems);
            (new DoFinallyStream<>(
                  (new FromCallableStream<>(itemsTask)).subscribeOn(WorkerSchedulers.BACKGROUND).observeOn(MainSchedulers.mainThread()), new BatchFinallyAction(batchPresenter)
               ))
               .subscribe(new BatchResultConsumer(batchPresenter), new BatchErrorConsumer(batchPresenter), Actions.EMPTY);
            break;
         case 3:
            PipCropFragment cropFragment = (PipCropFragment)this.target;
            // While the fragment is busy the event is dropped; otherwise the presenter is reset
            // first and the fragment is removed after.
            if (!cropFragment.isBusy) {
               ((PipCropPresenter)((MvpFragment)cropFragment).mPresenter).reset();
               cropFragment.removeFragment(0);
            }
            break;
         case 4:
            PipEditFragment editFragment = (PipEditFragment)this.target;
            PipEditPresenter editPresenter = (PipEditPresenter)((MvpFragment)editFragment).mPresenter;
            // Clip changes are skipped when the presenter reports it is blocked, but the UI steps
            // after this block still run.
            if (!editPresenter.isBlocked()) {
               PipClip pipClip = ((PipBasePresenter)editPresenter).pipClip;
               // The size is read before ClipUtils.update and written back after it, so whatever
               // update does to the size is undone and the clip keeps its dimensions while its
               // border is zeroed and colors reset.
               SizeF clipSize = ((ClipItem)pipClip).getSize();
               ((BaseItem)pipClip).borderSize = 0.0F;
               ClipUtils.update(pipClip);
               ((ClipItem)pipClip).setSize(clipSize);
               ((ClipItem)((PipBasePresenter)editPresenter).pipClip).properties.colors = new int[]{-1, -1};
               ((BaseVideoPresenter)editPresenter).player.refresh();
               ((ItemPresenter)editPresenter).commitChanges();
            }

            // Runs whether or not the presenter was blocked: the border slider goes to 0, the item
            // view is redrawn on the next animation frame, and the fragment refreshes its UI.
            editFragment.mBorderSeekBar.setProgress(0.0F);
            ItemView itemView = ((BaseVideoFragment)editFragment).itemView;
            androidx.core.view.ViewCompat.postInvalidateOnAnimation(itemView);
            ((PipBaseFragment)editFragment).updateUi();
            break;
         case 5:
            PipVolumeFragment volumeFragment = (PipVolumeFragment)this.target;
            PipVolumePresenter volumePresenter = (PipVolumePresenter)volumeFragment.mPresenter;
            ClipItem volumeClip = ((PipBasePresenter)volumePresenter).pipClip;
            // Without a clip nothing changes, not even the view.
            if (volumeClip != null) {
               ClipProperties clipProperties = volumeClip.properties;
               // Toggles mute: any volume at or below 0 becomes 1.0 and any positive volume
               // becomes 0.0, so 0.6 goes to 0.0 and a second toggle brings it to 1.0, not back to
               // 0.6.
               if (clipProperties.volume <= 0.0F) {
                  clipProperties.volume = 1.0F;
               } else {
                  clipProperties.volume = 0.0F;
               }

               float volume = clipProperties.volume;
               // Progress is computed from the new volume here but pushed to the view only after
               // applyVolume and the player update; the displayed value also comes from
               // volumeMapper.
               float volumeProgress = volumePresenter.volumeMapper.toProgress(volume);
               volumePresenter.applyVolume(true);
               ((BaseVideoPresenter)volumePresenter).player.updateState();
               ((PipVolumeView)volumePresenter.view).showVolume(volumePresenter.volumeMapper.toDisplay(volume));
               ((PipVolumeView)volumePresenter.view).setVolumeProgress(volumeProgress);
            }
            break;
         case 6:
            VideoDraftFragment draftFragment = (VideoDraftFragment)this.target;
            draftFragment.removeFragment();
            break;
         case 7:
            LocalMaterialStore materialStore = (LocalMaterialStore)this.target;
            StoreInfo storeInfo = (StoreInfo)value;
            // Fills the cached info from the store result, then replaces the contents of the font
            // and sticker lists in place; clearing and adding keeps the same list objects, so
            // anything holding them sees the new items.
            materialStore.cachedInfo.fill(storeInfo);
            LocalFontList fontList = materialStore.fontList;
            List localItems = storeInfo.mLocalFonts;
            fontList.items.clear();
            fontList.items.addAll(localItems);
            LocalStickerList stickerList = materialStore.stickerList;
            localItems = storeInfo.mLocalStickers;
            stickerList.items.clear();
            stickerList.items.addAll(localItems);
            // The listener is told only after both lists are refilled and refresh has run, so
            // getResult reflects the new store data.
            materialStore.refresh();
            materialStore.listener.onChanged(materialStore.getResult());
            break;
         case 8:
            StickerManagerFragment stickerFragment = (StickerManagerFragment)this.target;
            // Enters edit mode: the done button is shown, the edit button hidden, and the adapter
            // switched to edit mode.
            ViewUtils.setVisible(stickerFragment.mDoneEditMaterialBtn, true);
            ViewUtils.setVisible(stickerFragment.mEditMaterialBtn, false);
            stickerFragment.adapter.setEditMode(true);
            break;
         case 9:
            AdsorptionIndicatorSeekBar seekBar = (AdsorptionIndicatorSeekBar)this.target;
            AdsorptionIndicatorSeekBar.Callback seekBarCallback = seekBar.callback;
            // Nothing happens when no callback is set; a set callback is cast to the transition
            // fragment's SeekBarCallback.
            if (seekBarCallback != null) {
               float seekProgress = seekBar.getProgress();
               VideoTransitionFragment.SeekBarCallback transitionCallback = (VideoTransitionFragment.SeekBarCallback)seekBarCallback;
               // Snaps the bar to one end: any positive progress goes to 0, and 0 or below goes to
               // 200. The snapped value is mapped to a duration and also pushed to the fragment's
               // bar and to the presenter. For example, progress 35 gives 0 and the duration
               // mapped from 0.
               float duration = transitionCallback.fragment.durationMapper.toDuration(seekProgress > 0.0F ? 0.0F : 200.0F);
               transitionCallback.fragment.setSeekProgress(seekProgress > 0.0F ? 0.0F : 200.0F);
               ((VideoTransitionPresenter)((MvpFragment)transitionCallback.fragment).mPresenter).setDuration(duration);
            }
            break;
         case 10:
            DraftPresenter draftPresenter = (DraftPresenter)this.target;
            ((DraftView)draftPresenter.view).showProgressBar(true);
            break;
         case 11:
            DraftListPresenter draftListPresenter = (DraftListPresenter)this.target;
            ((DraftListView)draftListPresenter.view).showProgressBar(true);
            break;
         case 12:
            BaseDraftPresenter draftDetailPresenter = (BaseDraftPresenter)this.target;
            ((LoadingView)draftDetailPresenter.view).showProgressBar(true);
            break;
         case 13:
            ImageEditor imageLoadingPresenter = (ImageEditor)this.target;
            ((ImageView2)imageLoadingPresenter.view).setLoading(true);
            break;
         case 14:
            UriProcessor uriProcessor = (UriProcessor)this.target;
            ArrayList images = (ArrayList)value;
            // A null list is ignored; otherwise the whole list is handed on together with its
            // first entry cast to String, and success is logged.
            if (images != null) {
               uriProcessor.loadImages(images, (String)images.get(0));
               Logger2.log(6, "ImageEditPresenter", "loadCloudImageTask success");
            }
            break;
         case 15:
            BasePresenter imageTaskPresenter = (BasePresenter)this.target;
            ((ImageTaskView)imageTaskPresenter.view).onTaskFinished();
            break;
         case 16:
            ItemListPresenter listPresenter = (ItemListPresenter)this.target;
            List loadedItems = (List)value;
            // Loaded items are dropped while the view reports it is being removed.
            if (!((ItemListView)listPresenter.view).isRemoving()) {
               ((ItemListView)listPresenter.view).setItems(loadedItems);
               SelectableItem selectedItem = listPresenter.selectedItem;
               // The selection is re-applied after new items arrive: the selected item's info id
               // is stored in selectedId and passed to the view; with no selected item, both are
               // left untouched here.
               if (selectedItem != null) {
                  listPresenter.selectedId = selectedItem.info.mId;
                  ((ItemListView)listPresenter.view).setSelectedId(listPresenter.selectedId);
               }
            }
            break;
         case 17:
            BasePresenter progressPresenter = (BasePresenter)this.target;
            Boolean showProgress = (Boolean)value;
            ((LoadingView)progressPresenter.view).showProgressBar(showProgress);
            break;
         case 18:
            Throwable reverseError = (Throwable)value;
            Logger2.error("ReverseInfoLoader", "load exception", reverseError);
            break;
         case 19:
            Throwable animationError = (Throwable)value;
            Logger2.error("VideoAnimationLoader", "load exception", animationError);
            break;
         case 20:
            BasePresenter loadingPresenter = (BasePresenter)this.target;
            Boolean showLoading = (Boolean)value;
            ((LoadingView)loadingPresenter.view).showProgressBar(showLoading);
            break;
         case 21:
            Throwable deleteError = (Throwable)value;
            Logger2.error("DisplayByteSizeTask", "delete darft profile error", deleteError);
            break;
         default:
            // Reached for any kind outside 0 to 21; it ignores both target and value.
            Logger2.log(6, "ResourceInfoLoader", "pre cache image started");
      }
   }
}
