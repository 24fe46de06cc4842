package cutout;

import com.camerasideas.instashot.cutout.CutoutTask;

import app.cutout.CutoutProcessor;

/** Runs the video editor's AI cutout tasks one at a time: the task whose turn it is. */
public class EffectCutoutTaskManager {
    public final CutoutProcessor processor = new CutoutProcessor();
    public CutoutTask mCurrentTask;

    /** Hands the current task to the processor once its turn has come. */
    public static void onDelayedRun(EffectCutoutTaskManager manager) {
        manager.processor.onTaskChanged(manager.mCurrentTask);
    }
}
