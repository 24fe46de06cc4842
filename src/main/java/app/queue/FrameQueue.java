package app.queue;

import java.util.ArrayList;
import java.util.List;

/** The rendered frames waiting to be written, the newest first, each with its distance to the clip's end. */
public class FrameQueue {
    public final List mFrames = new ArrayList();
}
