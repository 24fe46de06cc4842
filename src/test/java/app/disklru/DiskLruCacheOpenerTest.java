/*
 * Plain JUnit tests that open a DiskLruCache through DiskLruCacheOpener in a temporary folder.
 * They check that entries survive closing and reopening, that the byte limit evicts the least
 * recently used entry, and that a journal with an unknown line empties the folder.
 */
package app.disklru;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DiskLruCacheOpenerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static DiskLruCache open(File dir, long maxSize) throws IOException {
        return (DiskLruCache) new DiskLruCacheOpener(dir.getPath(), maxSize).call();
    }

    /**
     * Writes length copies of the key's first character as value 0, so a read can be checked by
     * its bytes.
     */
    private static void put(DiskLruCache cache, String key, int length) throws IOException {
        DiskLruCache.Editor editor = cache.edit(key);
        try (OutputStream out = editor.newOutputStream(0)) {
            byte[] bytes = new byte[length];
            Arrays.fill(bytes, (byte) key.charAt(0));
            out.write(bytes);
        }
        editor.commit();
    }

    /**
     * Returns null when the key has no entry; the snapshot is closed after its bytes are read.
     */
    private static byte[] read(DiskLruCache cache, String key) throws IOException {
        try (DiskLruCache.Snapshot snapshot = cache.get(key)) {
            return snapshot == null ? null : snapshot.getInputStream(0).readAllBytes();
        }
    }

    @Test
    public void valuesReadBackAfterReopeningAndTheCacheTrimsToItsSize() throws IOException {
        File dir = new File(folder.getRoot(), "thumbs");
        DiskLruCache cache = open(dir, 250);
        put(cache, "a", 100);
        cache.close();
        cache = open(dir, 250);
        assertEquals(100, read(cache, "a").length);
        // a was read before b and c were written, so it stays least recently used when c brings
        // the total to 300; dropping it leaves 200.
        put(cache, "b", 100);
        put(cache, "c", 100);
        // 300 bytes pass 250: the least recently used entry goes, on disk too.
        assertNull(read(cache, "a"));
        assertFalse(new File(dir, "a.0").exists());
        cache.close();

        cache = open(dir, 250);
        assertNull(read(cache, "a"));
        assertEquals('c', read(cache, "c")[0]);
    }

    @Test
    public void anUnreadableJournalClearsTheDirectory() throws IOException {
        File dir = folder.newFolder();
        put(open(dir, 1000), "a", 10);
        // Opening in append mode (true) keeps the journal's lines and adds one the reader doesn't
        // know.
        try (FileWriter writer = new FileWriter(new File(dir, "journal"), true)) {
            writer.write("BOGUS a\n");
        }

        // The bad line makes the opener delete the folder's contents and start a new journal.
        assertNull(read(open(dir, 1000), "a"));
        assertFalse(new File(dir, "a.0").exists());
    }
}
