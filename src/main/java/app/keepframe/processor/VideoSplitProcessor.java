package app.keepframe.processor;

import android.media.MediaMetadataRetriever;

/** The fallback frame keeper: any readable source will do, and it keeps the key frame nearest the kept time. */
public class VideoSplitProcessor extends FrameProcessor {

    @Override
    public boolean prepare(String source, String target, Object config) {
        super.prepare(source, target, config);
        try {
            return retriever.getFrameAtTime(0, frameOption()) != null;
        } catch (RuntimeException e) {
            return false;
        }
    }

    @Override
    protected int frameOption() {
        return MediaMetadataRetriever.OPTION_CLOSEST_SYNC;
    }
}
