package media;

import com.camerasideas.instashot.videoengine.VideoFileInfo;

/** A clip made from a project's clip (a smoothed copy): its file. */
public class ClipInfo {
    public VideoFileInfo fileInfo;

    public VideoFileInfo getFileInfo() {
        return fileInfo;
    }
}
