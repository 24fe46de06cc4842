/*
 * Reactive Consumer with six behaviors chosen by kind, each casting target, payload and the
 * received value differently. Kind 0 reports TRUE when color pre-caching is subscribed. Kind 3
 * replaces OutlineLoader's items with a loaded list and forwards the list. Kind 1 handles a task
 * error by passing it on, clearing the selection and showing a toast. Kinds 2 and 4 store a
 * produced file path on a ClipInfo and hand the clip to a presenter. Any other kind tells
 * ConfigLoader that the config for a key arrived.
 */
package app.loader2;

import app.presenter.BasePresenter;


import android.text.TextUtils;

import app.util.Logger2;

import app.util.ResultConsumer;

import com.camerasideas.instashot.common.ClipInfo;

import disposable.Disposable;

import app.rx.functions.Consumer;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import manager.ConfigLoader;


import app.ui.ToastUtils;

public final class PresenterEventConsumer implements Consumer {
   public final int kind;
   public final Object target;
   public final Object payload;

   public PresenterEventConsumer(Object target, Object payload, int kind) {
      this.kind = kind;
      this.target = target;
      this.payload = payload;
   }

   @Override
   public final void accept(Object value) {
      try{
      switch(this.kind) {
         case 0:
            ColorInfoLoader loader = (ColorInfoLoader)this.target;
            ResultConsumer consumer = (ResultConsumer)this.payload;
            Disposable disposable = (Disposable)value;
            Objects.requireNonNull(loader);
            if (consumer != null) {
               consumer.accept(Boolean.TRUE);
            }

            Logger2.log(6, "ColorInfoLoader", "pre cache color start");
            return;
         case 1:
            TaskPresenter taskPresenter = (TaskPresenter)this.target;
            Consumer errorConsumer = (Consumer)this.payload;
            Throwable error = (Throwable)value;
            Objects.requireNonNull(taskPresenter);
            if (errorConsumer != null) {
               errorConsumer.accept(error);
            }

            // -1 and null leave no item selected after the failure.
            taskPresenter.selectedIndex = -1;
            taskPresenter.selectedItem = null;
            ToastUtils.show(((BasePresenter) taskPresenter).context, 2131821036, 0);
            return;
         case 2:
            TrackPresenter trackPresenter = (TrackPresenter) this.target;
            ClipInfo clip = (ClipInfo)this.payload;
            String path = (String)value;
            int trackType = TrackPresenter.TYPE;
            Objects.requireNonNull(trackPresenter);
            // A null or empty path leaves the clip and the track unchanged. Otherwise the clip is
            // rebuilt with build() before updateClip.
            if (!TextUtils.isEmpty(path)) {
               clip.filePath = path;
               trackPresenter.updateClip(clip.build());
            }

            return;
         case 3:
            OutlineLoader listPresenter = (OutlineLoader)this.target;
            ResultConsumer consumer1 = (ResultConsumer)this.payload;
            List list = (List)value;
            OutlineLoader instance = OutlineLoader.INSTANCE;
            Objects.requireNonNull(listPresenter);
            // As in OutlineCacheConsumer, a null list keeps the old items but is still forwarded
            // to the callback.
            if (list != null) {
               listPresenter.items.clear();
               listPresenter.items.addAll(list);
            }

            if (consumer1 != null) {
               consumer1.accept(list);
            }

            return;
         case 4:
            ShapePresenter shapePresenter = (ShapePresenter)this.target;
            ClipInfo shapeClip = (ClipInfo)this.payload;
            String shapePath = (String)value;
            int shapeType = ShapePresenter.TYPE;
            Objects.requireNonNull(shapePresenter);
            // Unlike kind 2, the ClipInfo itself goes to applyClip rather than the result of
            // build().
            if (!TextUtils.isEmpty(shapePath)) {
               shapeClip.filePath = shapePath;
               shapePresenter.applyClip(shapeClip);
            }

            return;
         default:
            ConfigLoader configLoader = (ConfigLoader)this.target;
            String key = (String)this.payload;
            Map map = (Map)value;
            configLoader.onConfigLoaded(key);
            return;
      }
      }catch(Throwable t){throw sneakyThrow(t);}
   }

   // rethrows checked exceptions unchanged
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T { throw (T)t;}
}
