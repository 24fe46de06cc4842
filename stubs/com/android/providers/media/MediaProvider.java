// Stand-in for the device's media store (the system's provider, not the app's). Under Robolectric,
// which puts an empty one of its own there, the start and the tests register it for the authority
// "media" with Robolectric.setupContentProvider. It answers the media-store URIs
// (content://media/<volume>/images|video|audio/media[/id] and .../file) from the files found under
// the shared storage root, Environment.getExternalStorageDirectory(), or the folder that the
// system property media.storage names. Each query scans the folders anew into an in-memory SQLite
// table: name, path, size, dates, type, folder, and where the file tells it the image size (its
// header), the video size and duration (MP4 family) and the audio duration (MP4 family, WAV).
// Album and artist stay unknown.
package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class MediaProvider extends ContentProvider {
    static final String MIME_TYPES = " jpg image/jpeg jpeg image/jpeg png image/png webp image/webp gif image/gif"
            + " heic image/heic bmp image/bmp mp4 video/mp4 m4v video/mp4 mov video/quicktime 3gp video/3gpp"
            + " mkv video/x-matroska webm video/webm avi video/avi mp3 audio/mpeg m4a audio/mp4 aac audio/aac"
            + " wav audio/x-wav ogg audio/ogg flac audio/flac ttf font/ttf otf font/otf ";
    // By media_type: 1 images, 2 audio, 3 video; "file" is every file.
    static final List<String> TYPES = Arrays.asList("file", "images", "audio", "video");
    SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, title TEXT,"
                + " _size INTEGER, date_added INTEGER, date_modified INTEGER, mime_type TEXT, media_type INTEGER,"
                + " bucket_id TEXT, bucket_display_name TEXT, width INTEGER, height INTEGER, duration INTEGER,"
                + " album TEXT, album_id INTEGER, artist TEXT)");
        return true;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        List<String> segments = uri.getPathSegments();
        int mediaType = segments.size() > 1 ? TYPES.indexOf(segments.get(1)) : -1;
        if (mediaType < 0) {
            return null;
        }
        scan();
        StringBuilder where = new StringBuilder("1");
        List<String> args = new ArrayList<>();
        if (mediaType > 0) {
            where.append(" AND media_type = ?");
            args.add(String.valueOf(mediaType));
        }
        if (segments.size() > 3 || (mediaType == 0 && segments.size() > 2)) {
            where.append(" AND _id = ?");
            args.add(uri.getLastPathSegment());
        }
        if (selection != null) {
            where.append(" AND (").append(selection).append(')');
            args.addAll(Arrays.asList(selectionArgs != null ? selectionArgs : new String[0]));
        }
        Cursor cursor = db.query("files", projection, where.toString(), args.toArray(new String[0]), null, null,
                sortOrder);
        // Reads the rows now, before a later query's scan replaces them.
        cursor.getCount();
        return cursor;
    }

    void scan() {
        String root = System.getProperty("media.storage");
        List<File> files = new ArrayList<>();
        collect(root != null ? new File(root) : Environment.getExternalStorageDirectory(), files, true);
        db.beginTransaction();
        try {
            db.delete("files", null, null);
            for (File file : files) {
                db.insert("files", null, describe(file));
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    // Every file below dir, by path; hidden ones and the apps' private Android folder are left out.
    static void collect(File dir, List<File> out, boolean top) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        Arrays.sort(children);
        for (File child : children) {
            if (child.getName().startsWith(".") || (top && child.getName().equals("Android"))) {
                continue;
            }
            if (child.isDirectory()) {
                collect(child, out, false);
            } else {
                out.add(child);
            }
        }
    }

    static ContentValues describe(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String extension = dot > 0 ? name.substring(dot + 1).toLowerCase(Locale.ROOT) : "";
        int at = MIME_TYPES.indexOf(' ' + extension + ' ');
        String mime = extension.isEmpty() || at < 0 ? null
                : MIME_TYPES.substring(at + extension.length() + 2, MIME_TYPES.indexOf(' ', at + extension.length() + 2));
        String parent = file.getParent();
        ContentValues values = new ContentValues();
        values.put("_data", file.getPath());
        values.put("_display_name", name);
        values.put("title", dot > 0 ? name.substring(0, dot) : name);
        values.put("_size", file.length());
        values.put("date_added", file.lastModified() / 1000);
        values.put("date_modified", file.lastModified() / 1000);
        values.put("mime_type", mime);
        values.put("media_type", mime == null ? 0 : mime.startsWith("image/") ? 1 : mime.startsWith("audio/") ? 2
                : mime.startsWith("video/") ? 3 : 0);
        values.put("bucket_id", String.valueOf(parent.toLowerCase(Locale.ROOT).hashCode()));
        values.put("bucket_display_name", new File(parent).getName());
        long[] info = new long[3];
        if (mime != null && mime.startsWith("image/")) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (FileInputStream in = new FileInputStream(file)) {
                BitmapFactory.decodeStream(in, null, options);
            } catch (IOException unreadable) {
                // The file doesn't tell its size.
            }
            info[1] = Math.max(options.outWidth, 0);
            info[2] = Math.max(options.outHeight, 0);
        } else if (mime != null && (mime.startsWith("video/") || mime.startsWith("audio/"))) {
            try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
                if (extension.equals("wav")) {
                    readWav(in, info);
                } else {
                    readBoxes(in, 0, in.length(), info);
                }
            } catch (IOException unreadable) {
                // The file doesn't tell its duration or size.
            }
        }
        values.put("duration", info[0]);
        values.put("width", info[1]);
        values.put("height", info[2]);
        return values;
    }

    // MP4 family: the movie header gives the duration, the first track header with a size the width
    // and height; info is {duration ms, width, height}.
    static void readBoxes(RandomAccessFile in, long start, long end, long[] info) throws IOException {
        for (long at = start; at + 8 <= end; ) {
            in.seek(at);
            long size = in.readInt() & 0xffffffffL;
            byte[] type = new byte[4];
            in.readFully(type);
            String name = new String(type, "ISO-8859-1");
            long header = 8;
            if (size == 1) {
                size = in.readLong();
                header = 16;
            } else if (size == 0) {
                size = end - at;
            }
            if (size < header) {
                return;
            }
            if (name.equals("moov") || name.equals("trak")) {
                readBoxes(in, at + header, at + size, info);
            } else if (name.equals("mvhd")) {
                boolean wide = in.readInt() >>> 24 == 1;
                in.skipBytes(wide ? 16 : 8);
                long timescale = in.readInt() & 0xffffffffL;
                long duration = wide ? in.readLong() : in.readInt() & 0xffffffffL;
                info[0] = timescale > 0 ? duration * 1000 / timescale : 0;
            } else if (name.equals("tkhd") && info[1] == 0) {
                boolean wide = in.readInt() >>> 24 == 1;
                in.skipBytes((wide ? 32 : 20) + 52);
                info[1] = in.readInt() >>> 16;
                info[2] = in.readInt() >>> 16;
            }
            at += size;
        }
    }

    // WAV: the data chunk's length over the format chunk's bytes per second.
    static void readWav(RandomAccessFile in, long[] info) throws IOException {
        long byteRate = 0;
        for (long at = 12; at + 8 <= in.length(); ) {
            in.seek(at);
            byte[] type = new byte[4];
            in.readFully(type);
            long size = Integer.reverseBytes(in.readInt()) & 0xffffffffL;
            String name = new String(type, "ISO-8859-1");
            if (name.equals("fmt ")) {
                in.skipBytes(8);
                byteRate = Integer.reverseBytes(in.readInt()) & 0xffffffffL;
            } else if (name.equals("data") && byteRate > 0) {
                info[0] = size * 1000 / byteRate;
                return;
            }
            at += 8 + size + (size & 1);
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
