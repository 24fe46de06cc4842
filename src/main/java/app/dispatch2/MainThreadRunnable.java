package app.dispatch2;

import com.camerasideas.instashot.VideoResultActivity;

/** Work handed to the main thread; kind 5 shows the saved video's first frame on the result screen. */
public final class MainThreadRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public MainThreadRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        VideoResultActivity activity = (VideoResultActivity) target;
        activity.previewView.setImageBitmap(activity.previewBitmap);
    }
}
