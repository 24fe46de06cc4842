/*
 * Removes one owner key from the entries of a ListStore, deletes the files of entries left without
 * owners, and persists the list. The in-memory items are loaded from storage first if empty. The
 * store's items are written back and returned even when nothing changed.
 */
package app.loader2;

import android.text.TextUtils;

import util.FileUtils;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import media.Track;

public final class RemoveItemsCallable implements Callable {
   public final ListStore cache;
   public final String keyword;
   public final boolean matchAll;
   public final List filters;

   public RemoveItemsCallable(ListStore cache, String keyword, boolean matchAll, List filters) {
      this.cache = cache;
      this.keyword = keyword;
      this.matchAll = matchAll;
      this.filters = filters;
   }

   @Override
   public final Object call() {
      ListStore store = this.cache;
      String key = this.keyword;
      boolean keepListed = this.matchAll;
      List tracks = this.filters;
      if (store.items.isEmpty()) {
         store.setItems(store.readItems());
      }

      Iterator iterator = store.items.iterator();
      // Nothing is removed when the key is empty or no tracks are given, even when matchAll is
      // false.
      if (!TextUtils.isEmpty(key) && !tracks.isEmpty()) {
         if (keepListed) {
            // only entries whose path is not among the given tracks lose the key
            while (iterator.hasNext()) {
               ListStore.Entry entry = (ListStore.Entry) iterator.next();
               boolean found = false;
               for (Track track : (List<Track>) tracks) {
                  // Paths are compared ignoring case, so a track at /a/X.png protects an entry
                  // stored as /a/x.png.
                  if (track.item.getPath().equalsIgnoreCase(entry.path)) {
                     found = true;
                     break;
                  }
               }

               if (!found) {
                  entry.owners.remove(key);
                  // An entry shared with other keys survives. Owners {k, m} drop to {m} and the
                  // entry stays, while owners {k} become empty and both the entry and its file are
                  // removed.
                  if (entry.owners.isEmpty()) {
                     iterator.remove();
                     FileUtils.delete(entry.path);
                  }
               }
            }
         } else {
            while (iterator.hasNext()) {
               ListStore.Entry entry = (ListStore.Entry) iterator.next();
               entry.owners.remove(key);
               if (entry.owners.isEmpty()) {
                  iterator.remove();
                  FileUtils.delete(entry.path);
               }
            }
         }
      }

      store.writeItems(store.items);
      return store.items;
   }
}
