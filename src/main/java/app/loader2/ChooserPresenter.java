package app.loader2;

import com.camerasideas.instashot.R;
import com.camerasideas.instashot.common.MediaClipManager;

import app.media.SaveParams;
import app.presenter.BasePresenter;
import app.ui.handlers.AnimatedConsumer;
import app.util.AppUtils2;
import views.ChooserView;

/** Presenter of the save-quality chooser: fills the view with the qualities. */
public class ChooserPresenter extends BasePresenter<ChooserView> {
    public static final int AUDIO_BIT_RATE = 128_000;

    public ChooserPresenter(ChooserView view) {
        super(view);
    }

    public void load() {
        DataSource.INSTANCE.load(new AnimatedConsumer(this, 3));
    }

    /** The space the video needs when saved in the quality at index, in MB. */
    public long estimateSaveSize(int index) {
        SaveParams params = new SaveParams();
        params.videoBitRate = context.getResources().getIntArray(R.array.video_quality_bitrates)[index];
        params.audioBitRate = AUDIO_BIT_RATE;
        params.duration = MediaClipManager.getInstance(context).totalDuration;
        return AppUtils2.estimateSaveSize(params);
    }
}
