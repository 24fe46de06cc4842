package app.crashreport;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Stand-in for the crash reporter's file store (the service is not here): its folders under one root. */
public final class FileStore {

    public final File sessionsDir;
    public final File reportsDir;
    public final File priorityReportsDir;
    public final File nativeReportsDir;

    public FileStore(File root) {
        this.sessionsDir = new File(root, "sessions");
        this.reportsDir = new File(root, "reports");
        this.priorityReportsDir = new File(root, "priority-reports");
        this.nativeReportsDir = new File(root, "native-reports");
        // Only the sessions folder is created; the crash reporter's store creates all four folders
        // at construction, so here the others may be missing and list empty.
        sessionsDir.mkdirs();
    }

    public static <T> List<T> toList(T[] items) {
        return items == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(items));
    }

    public static boolean deleteFile(File file) {
        return file.delete();
    }

    public File getSessionDir(String sessionId) {
        File dir = new File(sessionsDir, sessionId);
        dir.mkdirs();
        return dir;
    }

    public File getSessionFile(String sessionId, String fileName) {
        return new File(getSessionDir(sessionId), fileName);
    }

    public List<File> getPendingFiles() {
        return toList(priorityReportsDir.listFiles());
    }

    public List<File> getReportFiles() {
        return toList(reportsDir.listFiles());
    }

    public List<File> getNativeFiles() {
        return toList(nativeReportsDir.listFiles());
    }
}
