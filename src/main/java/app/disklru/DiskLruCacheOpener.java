/*
 * Builds a disk LRU cache for one directory and size limit, reusing an existing journal when it
 * can be read and processed. A failed read closes that cache, deletes the directory's contents and
 * falls back to a new cache with a rebuilt journal.
 */
package app.disklru;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.concurrent.Callable;

/**
 * Opens a DiskLruCache in the given directory; if its journal can't be read,
 * the directory is cleared and a new journal is written.
 */
public final class DiskLruCacheOpener implements Callable {
   public final String directory;
   public final int appVersion;
   public final int valueCount;
   public final long maxSize;

   public DiskLruCacheOpener(String directory, long maxSize) {
      this.directory = directory;
      // Version and values per entry are fixed at 1; only directory and maxSize vary.
      this.appVersion = 1;
      this.valueCount = 1;
      this.maxSize = maxSize;
   }

   @Override
   public final Object call() throws IOException {
      String directory = this.directory;
      int appVersion = this.appVersion;
      int valueCount = this.valueCount;
      long maxSize = this.maxSize;
      File cacheDir = new File(directory);
      // Both limits are checked before any file is touched.
      if (maxSize <= 0) {
         throw new IllegalArgumentException("maxSize <= 0");
      } else if (valueCount <= 0) {
         throw new IllegalArgumentException("valueCount <= 0");
      } else {
         DiskLruCache cache = new DiskLruCache(cacheDir, appVersion, valueCount, maxSize);
         if (cache.journalFile.exists()) {
            try {
               cache.readJournal();
               cache.processJournal();
               // The writer appends to the journal just read, so its records stay, and it buffers
               // 8192 chars.
               cache.journalWriter = new BufferedWriter(new FileWriter(cache.journalFile, true), 8192);
               return cache;
            } catch (IOException journalError) {
               // Closing before deleting releases the broken cache; control then falls through to
               // build a fresh one.
               cache.close();
               DiskLruCache.deleteContents(cache.directory);
            }
         }

         // Creates the directory, which may not exist yet, before the new journal is written.
         cacheDir.mkdirs();

         cache = new DiskLruCache(cacheDir, appVersion, valueCount, maxSize);
         cache.rebuildJournal();
         return cache;
      }
   }
}
