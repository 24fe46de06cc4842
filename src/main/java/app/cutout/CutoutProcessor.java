package app.cutout;

import com.camerasideas.instashot.cutout.CutoutTask;

/** Runs the AI cutout of clips: the task it is working on now. */
public class CutoutProcessor {
    public CutoutTask currentTask;

    /** Lets go of the task it was working on. */
    public static void release(CutoutProcessor processor) {
        processor.currentTask = null;
    }

    public void onTaskChanged(CutoutTask task) {
        currentTask = task;
    }
}
