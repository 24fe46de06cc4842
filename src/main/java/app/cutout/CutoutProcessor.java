package app.cutout;

import com.camerasideas.instashot.cutout.CutoutTask;

/** Runs the AI cutout of clips: the task it is working on now. */
public class CutoutProcessor {
    public CutoutTask currentTask;

    public void onTaskChanged(CutoutTask task) {
        currentTask = task;
    }
}
