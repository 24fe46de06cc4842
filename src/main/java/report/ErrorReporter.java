package report;

import android.content.Context;

import app.ui.ToastUtils;
import com.camerasideas.instashot.R;

/** Tells the user that a task failed. */
public final class ErrorReporter {
    private ErrorReporter() {
    }

    public static void showFailure(Context context) {
        ToastUtils.showResource(context, R.string.task_failed);
    }
}
