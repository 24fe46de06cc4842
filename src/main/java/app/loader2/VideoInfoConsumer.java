/*
 * Forwards a loaded VideoFileInfo to the import presenter with the path and flag captured at
 * creation. The value is cast, so any other type throws ClassCastException.
 */
package app.loader2;

import com.camerasideas.instashot.videoengine.VideoFileInfo;

import app.rx.functions.Consumer;

public final class VideoInfoConsumer implements Consumer {

    public final VideoImportPresenter target;
    public final String path;
    public final boolean flag;

    public VideoInfoConsumer(VideoImportPresenter target, String path, boolean flag) {
        this.target = target;
        this.path = path;
        this.flag = flag;
    }

    @Override
    public void accept(Object value) {
        target.onVideoInfoLoaded(path, (VideoFileInfo) value, flag);
    }

}
