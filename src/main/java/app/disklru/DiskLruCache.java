package app.disklru;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A cache of files in one directory, bounded to maxSize bytes. Each entry has a key and
 * valueCount files named key.index. A journal in the directory records each edit (DIRTY), its
 * result (CLEAN with the file lengths, or REMOVE) and each read (READ), so the cache is rebuilt
 * after a restart; the least recently used entries are removed when the size passes maxSize.
 * DiskLruCacheOpener opens it.
 */
public final class DiskLruCache implements Closeable {
    static final String MAGIC = "app.disklru.DiskLruCache";
    static final String VERSION = "1";
    /** The journal is rewritten once this many of its lines no longer describe an entry. */
    static final int REDUNDANT_OP_COMPACT_THRESHOLD = 2000;

    final File directory;
    final File journalFile;
    final File journalFileTmp;
    final int appVersion;
    final int valueCount;
    final long maxSize;
    Writer journalWriter;
    long size;
    int redundantOpCount;
    /** In access order, so the first entry is the least recently used. */
    final LinkedHashMap<String, Entry> lruEntries = new LinkedHashMap<>(0, 0.75f, true);

    public DiskLruCache(File directory, int appVersion, int valueCount, long maxSize) {
        this.directory = directory;
        this.journalFile = new File(directory, "journal");
        this.journalFileTmp = new File(directory, "journal.tmp");
        this.appVersion = appVersion;
        this.valueCount = valueCount;
        this.maxSize = maxSize;
    }

    /** Replays the journal into lruEntries; a header or line it doesn't know throws. */
    void readJournal() throws IOException {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                new FileInputStream(journalFile), StandardCharsets.US_ASCII))) {
            String header = reader.readLine() + "," + reader.readLine() + "," + reader.readLine()
                    + "," + reader.readLine() + "," + reader.readLine();
            if (!header.equals(MAGIC + "," + VERSION + "," + appVersion + "," + valueCount + ",")) {
                throw new IOException("unexpected journal header: " + header);
            }
            for (String line; (line = reader.readLine()) != null; ) {
                readJournalLine(line);
            }
        }
    }

    private void readJournalLine(String line) throws IOException {
        String[] parts = line.split(" ");
        String op = parts[0];
        if (parts.length < 2) {
            throw new IOException("unexpected journal line: " + line);
        }
        String key = parts[1];
        if (op.equals("REMOVE") && parts.length == 2) {
            lruEntries.remove(key);
            return;
        }
        Entry entry = lruEntries.get(key);
        if (entry == null) {
            entry = new Entry(key);
            lruEntries.put(key, entry);
        }
        if (op.equals("CLEAN") && parts.length == 2 + valueCount) {
            entry.readable = true;
            entry.currentEditor = null;
            try {
                for (int i = 0; i < valueCount; i++) {
                    entry.lengths[i] = Long.parseLong(parts[2 + i]);
                }
            } catch (NumberFormatException e) {
                throw new IOException("unexpected journal line: " + line);
            }
        } else if (op.equals("DIRTY") && parts.length == 2) {
            entry.currentEditor = new Editor(entry);
        } else if (!(op.equals("READ") && parts.length == 2)) {
            throw new IOException("unexpected journal line: " + line);
        }
    }

    /** Adds up the size of the clean entries and deletes entries whose edit never finished. */
    void processJournal() throws IOException {
        deleteIfExists(journalFileTmp);
        for (java.util.Iterator<Entry> it = lruEntries.values().iterator(); it.hasNext(); ) {
            Entry entry = it.next();
            if (entry.currentEditor == null) {
                for (long length : entry.lengths) {
                    size += length;
                }
            } else {
                entry.currentEditor = null;
                for (int i = 0; i < valueCount; i++) {
                    deleteIfExists(entry.cleanFile(i));
                    deleteIfExists(entry.dirtyFile(i));
                }
                it.remove();
            }
        }
    }

    /** Writes a new journal holding only the current entries, and appends to it from then on. */
    synchronized void rebuildJournal() throws IOException {
        if (journalWriter != null) {
            journalWriter.close();
        }
        try (Writer writer = new BufferedWriter(new OutputStreamWriter(
                new FileOutputStream(journalFileTmp), StandardCharsets.US_ASCII))) {
            writer.write(MAGIC + "\n" + VERSION + "\n" + appVersion + "\n" + valueCount + "\n\n");
            for (Entry entry : lruEntries.values()) {
                writer.write(entry.currentEditor != null ? "DIRTY " + entry.key + "\n"
                        : "CLEAN " + entry.key + entry.lengthsLine() + "\n");
            }
        }
        if (!journalFileTmp.renameTo(journalFile)) {
            throw new IOException("can't rename " + journalFileTmp);
        }
        journalWriter = new BufferedWriter(new FileWriter(journalFile, true), 8192);
        redundantOpCount = 0;
    }

    /** Deletes everything in dir, its subfolders too. */
    static void deleteContents(File dir) throws IOException {
        File[] files = dir.listFiles();
        if (files == null) {
            throw new IOException("not a readable directory: " + dir);
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteContents(file);
            }
            if (!file.delete()) {
                throw new IOException("failed to delete " + file);
            }
        }
    }

    private static void deleteIfExists(File file) throws IOException {
        if (file.exists() && !file.delete()) {
            throw new IOException("failed to delete " + file);
        }
    }

    /** The values of a clean entry, or null when there is none. */
    public synchronized Snapshot get(String key) throws IOException {
        checkNotClosed(key);
        Entry entry = lruEntries.get(key);
        if (entry == null || !entry.readable) {
            return null;
        }
        InputStream[] ins = new InputStream[valueCount];
        try {
            for (int i = 0; i < valueCount; i++) {
                ins[i] = new FileInputStream(entry.cleanFile(i));
            }
        } catch (FileNotFoundException e) {
            // A file deleted behind the cache's back: the entry reads as missing.
            new Snapshot(ins).close();
            return null;
        }
        redundantOpCount++;
        journalWriter.write("READ " + key + "\n");
        if (journalRebuildRequired()) {
            rebuildJournal();
        }
        return new Snapshot(ins);
    }

    /** An editor of the entry, or null while another edit of it is open. */
    public synchronized Editor edit(String key) throws IOException {
        checkNotClosed(key);
        Entry entry = lruEntries.get(key);
        if (entry == null) {
            entry = new Entry(key);
            lruEntries.put(key, entry);
        } else if (entry.currentEditor != null) {
            return null;
        }
        Editor editor = new Editor(entry);
        entry.currentEditor = editor;
        journalWriter.write("DIRTY " + key + "\n");
        journalWriter.flush();
        return editor;
    }

    synchronized void completeEdit(Editor editor, boolean success) throws IOException {
        Entry entry = editor.entry;
        if (entry.currentEditor != editor) {
            throw new IllegalStateException("edit already finished");
        }
        for (int i = 0; i < valueCount; i++) {
            File dirty = entry.dirtyFile(i);
            if (!success) {
                deleteIfExists(dirty);
            } else if (dirty.exists()) {
                File clean = entry.cleanFile(i);
                deleteIfExists(clean);
                if (!dirty.renameTo(clean)) {
                    throw new IOException("can't rename " + dirty);
                }
                size += clean.length() - entry.lengths[i];
                entry.lengths[i] = clean.length();
            }
        }
        redundantOpCount++;
        entry.currentEditor = null;
        if (entry.readable || success) {
            entry.readable = true;
            journalWriter.write("CLEAN " + entry.key + entry.lengthsLine() + "\n");
        } else {
            lruEntries.remove(entry.key);
            journalWriter.write("REMOVE " + entry.key + "\n");
        }
        journalWriter.flush();
        trimToSize();
        if (journalRebuildRequired()) {
            rebuildJournal();
        }
    }

    private boolean journalRebuildRequired() {
        return redundantOpCount >= REDUNDANT_OP_COMPACT_THRESHOLD && redundantOpCount >= lruEntries.size();
    }

    /** Removes a clean entry and its files; false when it is missing or being edited. */
    synchronized boolean remove(String key) throws IOException {
        checkNotClosed(key);
        Entry entry = lruEntries.get(key);
        if (entry == null || entry.currentEditor != null) {
            return false;
        }
        for (int i = 0; i < valueCount; i++) {
            deleteIfExists(entry.cleanFile(i));
            size -= entry.lengths[i];
            entry.lengths[i] = 0;
        }
        redundantOpCount++;
        journalWriter.write("REMOVE " + key + "\n");
        lruEntries.remove(key);
        if (journalRebuildRequired()) {
            rebuildJournal();
        }
        return true;
    }

    /** Removes the least recently used entries that aren't being edited until size fits maxSize. */
    private void trimToSize() throws IOException {
        while (size > maxSize) {
            String eldest = null;
            for (Map.Entry<String, Entry> e : lruEntries.entrySet()) {
                if (e.getValue().currentEditor == null) {
                    eldest = e.getKey();
                    break;
                }
            }
            if (eldest == null) {
                return;
            }
            remove(eldest);
        }
    }

    /** Aborts open edits, trims, and closes the journal. A closed cache can't be used again. */
    @Override
    public synchronized void close() throws IOException {
        if (journalWriter == null) {
            return;
        }
        for (Entry entry : new ArrayList<>(lruEntries.values())) {
            if (entry.currentEditor != null) {
                entry.currentEditor.abort();
            }
        }
        trimToSize();
        journalWriter.close();
        journalWriter = null;
    }

    private void checkNotClosed(String key) {
        if (journalWriter == null) {
            throw new IllegalStateException("cache is closed");
        }
        // The journal is split on spaces and lines.
        if (key.isEmpty() || key.contains(" ") || key.contains("\n") || key.contains("\r")) {
            throw new IllegalArgumentException("keys must not be empty or contain spaces or newlines: \"" + key + "\"");
        }
    }

    /** The streams of one entry's values, as they were when get was called. */
    public static final class Snapshot implements Closeable {
        private final InputStream[] ins;

        Snapshot(InputStream[] ins) {
            this.ins = ins;
        }

        public InputStream getInputStream(int index) {
            return ins[index];
        }

        @Override
        public void close() throws IOException {
            for (InputStream in : ins) {
                if (in != null) {
                    in.close();
                }
            }
        }
    }

    /** Writes an entry's values to dirty files; commit makes them the entry's, abort drops them. */
    public final class Editor {
        final Entry entry;

        Editor(Entry entry) {
            this.entry = entry;
        }

        public OutputStream newOutputStream(int index) throws IOException {
            synchronized (DiskLruCache.this) {
                if (entry.currentEditor != this) {
                    throw new IllegalStateException("edit already finished");
                }
                return new FileOutputStream(entry.dirtyFile(index));
            }
        }

        public void commit() throws IOException {
            completeEdit(this, true);
        }

        public void abort() throws IOException {
            completeEdit(this, false);
        }
    }

    final class Entry {
        final String key;
        final long[] lengths = new long[valueCount];
        /** True once a value of this entry was committed. */
        boolean readable;
        /** The open edit, or null. */
        Editor currentEditor;

        Entry(String key) {
            this.key = key;
        }

        File cleanFile(int index) {
            return new File(directory, key + "." + index);
        }

        File dirtyFile(int index) {
            return new File(directory, key + "." + index + ".tmp");
        }

        String lengthsLine() {
            StringBuilder line = new StringBuilder();
            for (long length : lengths) {
                line.append(' ').append(length);
            }
            return line.toString();
        }
    }
}
