/*
 * Writes crash-report events as UTF-8 JSON files inside a per-session directory and then trims
 * that directory to the event limit read from settings. persistEvent encodes each event to a
 * string, names the file from a shared counter, and writes it with writeFile. It then lists the
 * event files and deletes entries from the front of the sorted list until the count fits.
 * listSessionFiles and getSessionIds gather files and session directory names from the FileStore,
 * and readFile is the UTF-8 reading counterpart.
 */
package app.crashreport;

import android.util.Log;

import app.tasks.OrderComparator;

import com.applovin.exoplayer2.g.f.e_2;
import com.camerasideas.instashot.DefaultFileFilter;
import com.camerasideas.instashot.EventFileFilter;

import encoding.ReportEncoder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicInteger;

import report.CrashReport;

import serialization.ReportSerializer;

import settings.SettingsController;
import settings.SettingsProvider;

public final class EventPersister {
    public static final ReportSerializer serializer = new ReportSerializer();
    public static final int maxRetainedFiles = 15;
    public static final Charset UTF8_CHARSET = Charset.forName("UTF-8");
    public static final OrderComparator fileComparator = OrderComparator.INSTANCE;
    public static final DefaultFileFilter defaultFilter = DefaultFileFilter.INSTANCE;
    public final FileStore fileStore;
    /**
     * Shared by every persistEvent call on this instance; getAndIncrement gives each call its own
     * number even under concurrent calls, so two events never get the same file name from one
     * persister.
     */
    public final AtomicInteger eventCounter = new AtomicInteger(0);
    public final SettingsProvider settings;

    public EventPersister(FileStore fileStore, SettingsProvider settings) {
        this.fileStore = fileStore;
        this.settings = settings;
    }

    /**
     * Reads in 8 KB chunks until read returns zero or less, closing the stream on both the normal
     * and the failing path. It decodes the collected bytes as UTF-8 in one step, so a multi-byte
     * character split across two chunks still decodes correctly.
     */
    public static String readFile(File file) throws IOException {
        byte[] buffer = new byte[8192];
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        FileInputStream fileInputStream = new FileInputStream(file);
        while (true) {
            try {
                int bytesRead = fileInputStream.read(buffer);
                if (bytesRead <= 0) {
                    break;
                }
                byteArrayOutputStream.write(buffer, 0, bytesRead);
            } catch (Throwable t) {
                try {
                    fileInputStream.close();
                } catch (Throwable suppressed) {
                    t.addSuppressed(suppressed);
                }
                throw t;
            }
        }
        fileInputStream.close();
        return new String(byteArrayOutputStream.toByteArray(), UTF8_CHARSET);
    }

    /**
     * FileOutputStream truncates an existing file, so content replaces it. Closing the writer
     * flushes the buffered characters, and a close failure during an error is attached as
     * suppressed.
     */
    public static void writeFile(File file, String content) throws IOException {
        OutputStreamWriter outputStreamWriter = new OutputStreamWriter(new FileOutputStream(file), UTF8_CHARSET);
        try {
            outputStreamWriter.write(content);
            outputStreamWriter.close();
        } catch (Throwable t) {
            try {
                outputStreamWriter.close();
            } catch (Throwable suppressed) {
                t.addSuppressed(suppressed);
            }
            throw t;
        }
    }

    public final void deleteFiles(List<File> list) {
        Iterator it = list.iterator();
        while (it.hasNext()) {
            ((File)it.next()).delete();
        }
    }

    /**
     * Pending and report files are sorted together, but native files are sorted on their own and
     * appended, so native files always follow the others whatever the comparator's order.
     */
    public final List<File> listSessionFiles() {
        ArrayList arrayList = new ArrayList();
        arrayList.addAll(this.fileStore.getPendingFiles());
        arrayList.addAll(this.fileStore.getReportFiles());
        Collections.sort(arrayList, fileComparator);
        List list = this.fileStore.getNativeFiles();
        Collections.sort(list, fileComparator);
        arrayList.addAll(list);
        return arrayList;
    }

    /**
     * Session directory names come back in descending natural string order.
     */
    public final SortedSet<String> getSessionIds() {
        return new TreeSet<>(FileStore.toList(this.fileStore.sessionsDir.list())).descendingSet();
    }

    /**
     * The new file is written before the directory is listed, so it counts toward maxEvents during
     * the trim that follows.
     */
    public final void persistEvent(CrashReport.Session.Event event, String sessionId, boolean flagged) {
        int maxEvents = ((SettingsController)this.settings).getSettings().sessionSettings.maxEventCount;
        ReportEncoder encoder = ReportSerializer.encoder;
        StringWriter stringWriter = new StringWriter();
        try {
            encoder.encode(event, stringWriter);
        } catch (IOException ignored) {
            // writing to a StringWriter does not fail
        }
        String eventJson = stringWriter.toString();
        // The counter is zero-padded to ten digits, so 42 gives "event0000000042", and a flagged
        // event gives "event0000000042_".
        String eventFileName = String.format(Locale.US, "event%010d", new Object[]{Integer.valueOf(this.eventCounter.getAndIncrement())});
        if (flagged) {
            eventFileName = eventFileName + "_";
        }
        try {
            EventPersister.writeFile(this.fileStore.getSessionFile(sessionId, eventFileName), eventJson);
        } catch (IOException e) {
            // A write failure is only logged, and the trimming below still runs.
            Log.w("FirebaseCrashlytics", "Could not persist event for session " + sessionId, e);
        }
        List eventFiles = FileStore.toList(this.fileStore.getSessionDir(sessionId).listFiles(EventFileFilter.INSTANCE));
        Collections.sort(eventFiles, e_2.g);
        int size = eventFiles.size();
        Iterator it = eventFiles.iterator();
        // drop the oldest files beyond the configured limit
        while (it.hasNext()) {
            File file = (File)it.next();
            // With maxEvents 8 and 10 files, the first two files in sorted order are deleted and
            // the loop stops once size reaches 8.
            if (size <= maxEvents) {
                break;
            }
            FileStore.deleteFile(file);
            size--;
        }
    }
}
