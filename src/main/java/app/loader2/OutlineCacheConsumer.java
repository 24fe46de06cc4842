/*
 * Reactive Consumer with two behaviors picked by kind. Kind 0 receives a loaded list, replaces
 * ColorInfoLoader's cache with it and passes it on to the optional callback. Any other kind runs
 * when an OutlineLoader subscription starts: it reports TRUE to the callback and logs the start.
 */
package app.loader2;

import app.util.Logger2;

import app.util.ResultConsumer;

import disposable.Disposable;

import app.rx.functions.Consumer;

import java.util.List;
import java.util.Objects;

public final class OutlineCacheConsumer implements Consumer {
   public final int kind;
   public final Object owner;
   public final ResultConsumer callback;

   public OutlineCacheConsumer(Object owner, ResultConsumer callback, int kind) {
      this.kind = kind;
      this.owner = owner;
      this.callback = callback;
   }

   @Override
   public final void accept(Object value) {
      switch(this.kind) {
         case 0:
            ColorInfoLoader colorLoader = (ColorInfoLoader) this.owner;
            ResultConsumer consumer = this.callback;
            List list = (List)value;
            Objects.requireNonNull(colorLoader);
            // A null list leaves the previous cache intact, yet the callback still receives null.
            if (list != null) {
               colorLoader.cache.clear();
               colorLoader.cache.addAll(list);
            }

            if (consumer != null) {
               consumer.accept(list);
            }
            break;
         default:
            OutlineLoader outlineLoader = (OutlineLoader)this.owner;
            ResultConsumer consumer1 = this.callback;
            Disposable disposable = (Disposable)value;
            OutlineLoader instance = OutlineLoader.INSTANCE;
            Objects.requireNonNull(outlineLoader);
            // The callback hears TRUE when the Disposable arrives, before any items do.
            if (consumer1 != null) {
               consumer1.accept(Boolean.TRUE);
            }

            Logger2.log(6, "OutlineLoader", "pre cache Outline start");
      }
   }
}
