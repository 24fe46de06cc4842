package app.loader2;

import android.content.Context;
import android.content.pm.PackageManager;

import com.camerasideas.instashot.MainActivity;

import access.AvailabilityChecker;
import view.VideoEditView;

/** The video editor's presenter: whether the editor may store its output, asked once at start. */
public class VideoEditPresenter extends EditPresenter<VideoEditView> {
    public final Object availabilityChecker = new AvailabilityChecker();
    public boolean pending;
    public boolean busy;

    public VideoEditPresenter(VideoEditView view) {
        super(view);
    }

    public static boolean hasPermissions(Context context) {
        for (String permission : MainActivity.PERMISSIONS) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Checks the storage permissions, asking for them when missing. */
    public void checkAvailability() {
        pending = true;
        setBusy(true);
        updateState();
        BooleanResultConsumer callback = new BooleanResultConsumer(this, view.shouldShowRationale(), 0);
        if (hasPermissions(context)) {
            callback.accept(Boolean.TRUE);
        } else {
            view.requestPermissions(callback);
        }
    }

    public void setBusy(boolean busy) {
        this.busy = busy;
    }

    public void updateState() {
        view.showProgress(busy || pending);
    }
}
