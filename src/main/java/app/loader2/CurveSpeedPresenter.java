package app.loader2;

import android.graphics.PointF;

import com.camerasideas.instashot.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import app.media.MediaClip;
import app.speed.CurveSpeedItem;
import app.ui.callbacks2.FilterStateCallback;
import app.view.CurveSpeedView;

/** Presenter of the curve speed screen: the speed curve presets for the selected clip. */
public class CurveSpeedPresenter extends BaseVideoPresenter<CurveSpeedView> {
    public final List presetItems = new ArrayList();
    public final MediaClip mediaClip = mediaClipManager.getSelectedClip();

    public CurveSpeedPresenter(CurveSpeedView view) {
        super(view);
    }

    /** The clip's constant speed gives way to the curve (keepSpeed false), and the player takes the clip again. */
    public void updateClipSpeed(MediaClip clip, boolean keepSpeed) {
        if (!keepSpeed) {
            clip.speed = 1f;
        }
        player.updateClip(clip);
    }

    /** The curve becomes the clip's speed: the clips are laid out again and the player takes the clip. */
    public void setSpeedCurve(List<PointF> points) {
        if (mediaClip != null) {
            mediaClip.speedCurve = points;
            mediaClipManager.updateClip(mediaClip);
            player.updateClip(mediaClip);
        }
    }

    /** Plays the selected clip again from its start. */
    public void refreshPlayback() {
        player.seekTo(mediaClipManager.selectedIndex, 0, true);
        player.restore();
    }

    /** Reads the presets and hands them to the screen. */
    public void loadPresets() {
        List<CurveSpeedItem> presets = null;
        try (InputStreamReader reader = new InputStreamReader(
                context.getResources().openRawResource(R.raw.curve_speed_presets))) {
            presets = new Gson().fromJson(reader, new TypeToken<List<CurveSpeedItem>>() {}.getType());
        } catch (IOException e) {
            // the presets have been read by the time the reader is closed
        }
        new FilterStateCallback(this, 3).accept(presets);
    }
}
