package com.camerasideas.track.sectionseekbar;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.util.HashMap;
import java.util.Map;

import app.util.BitmapUtils;
import app.util.Logger2;
import app.disklru.DiskCache;
import imagecache.ThumbnailCache;

/**
 * The frames of a clip's strip, one per cell at evenly spaced times: from the thumbnail cache when
 * they are there, else taken from the clip's video and kept in the cache.
 */
public class FrameProvider {
    public final Context context;
    public final String path;
    public final long startTimeUs;
    public final long durationUs;
    public final int cellCount;

    public FrameProvider(Context context, String path, long startTimeUs, long durationUs, int cellCount) {
        this.context = context.getApplicationContext();
        this.path = path;
        this.startTimeUs = startTimeUs;
        this.durationUs = durationUs;
        this.cellCount = cellCount;
    }

    /** The cells' frames by cell index; a cell whose frame can't be had is left out. */
    public Map<Integer, Bitmap> loadFrames() {
        Map<Integer, Bitmap> frames = new HashMap<>();
        ThumbnailCache cache = ThumbnailCache.getInstance(context);
        MediaMetadataRetriever retriever = null;
        try {
            for (int i = 0; i < cellCount; i++) {
                long timeUs = startTimeUs + durationUs * i / cellCount;
                String key = path + "@" + timeUs;
                Bitmap frame = cache.getCached(context, key, false);
                if (!BitmapUtils.isValid(frame)) {
                    if (retriever == null) {
                        retriever = new MediaMetadataRetriever();
                        retriever.setDataSource(path);
                    }
                    Bitmap source = retriever.getFrameAtTime(timeUs, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                    if (!BitmapUtils.isValid(source)) {
                        continue;
                    }
                    frame = cache.transform(context, source, key);
                    DiskCache.getInstance().put(key, frame);
                }
                cache.put(frame, key);
                frames.put(i, frame);
            }
        } catch (Exception e) {
            Logger2.error("RangeOverLayerSeekBar", "retrieve frames failed: " + path, e);
        } finally {
            if (retriever != null) {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                    // nothing more to free
                }
            }
        }
        return frames;
    }
}
