package app.loader2;

import android.media.MediaRecorder;

import com.camerasideas.instashot.common.AudioClipInfo;
import com.camerasideas.instashot.common.AudioClipManager;
import com.camerasideas.instashot.common.MediaClipManager;
import com.camerasideas.instashot.videoengine.VideoEditor;
import com.camerasideas.instashot.videoengine.VideoFileInfo;

import java.io.File;
import java.io.IOException;

import app.presenter.BasePresenter;
import app.ui.UriUtils;
import app.util.AppUtils2;
import app.util.Logger2;
import app.view.AudioRecordView;
import utils.UiThreadHelper;
import videopresenter.RecordStartTask;

/** Records a voice clip from the player's position and hands it to the project's audio clips. */
public class AudioRecordPresenter extends BasePresenter<AudioRecordView> {
    public final AudioClipManager audioClipManager = AudioClipManager.getInstance(context);
    public final PlayerController player = PlayerController.getInstance();
    public String recordPath;
    public AudioClipInfo recordedClip;
    public RecordStartTask mStartRecordTask = new RecordStartTask(this);
    public boolean mIsRecording;
    /** Where on the timeline the recording started (microseconds). */
    public long mRecordStartTime;
    public MediaRecorder recorder;

    /** The video and its audio play silent, with no voice change, while the screen records. */
    public AudioRecordPresenter(AudioRecordView view) {
        super(view);
        AppUtils2.resetTimeline(context, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A take still running when the screen closes is dropped, and the microphone freed.
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        AppUtils2.restoreTimeline(context, true);
    }

    /** Adds the recorded clip to the project's audio, with playback stopped. */
    public void applyRecordedClip(AudioClipInfo clip) {
        player.pause();
        audioClipManager.addClip(clip);
    }

    /** The clip recorded last; null before a recording. */
    public AudioClipInfo getRecordedClip() {
        return recordedClip;
    }

    /** Starts recording from the player's position, or ends the recording and keeps its clip. */
    public void toggleRecord() {
        if (mIsRecording) {
            AudioClipInfo clip = createRecordClip();
            mIsRecording = false;
            if (clip != null) {
                addRecordClip(clip);
            }
            view.resetRecordUi();
        } else {
            mRecordStartTime = player.currentPosition;
            UiThreadHelper.post(mStartRecordTask);
        }
    }

    public void startRecording() {
        recordPath = new File(UriUtils.getRecordDir(context), UriUtils.createFileName("record_", ".m4a")).getPath();
        try {
            new File(recordPath).createNewFile();
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(recordPath);
            recorder.prepare();
            recorder.start();
            mIsRecording = true;
            view.onRecordStarted();
        } catch (IOException | RuntimeException e) {
            Logger2.error("AudioRecordPresenter", "start record failed", e);
        }
    }

    /** Ends the recorder; the clip of its file, or null when there is no file. */
    public AudioClipInfo createRecordClip() {
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                Logger2.error("AudioRecordPresenter", "stop record failed", e);
            }
            recorder.release();
            recorder = null;
        }
        if (recordPath == null || !new File(recordPath).exists()) {
            return null;
        }
        AudioClipInfo clip = new AudioClipInfo();
        clip.path = recordPath;
        clip.name = new File(recordPath).getName();
        clip.position = mRecordStartTime;
        // The take's length, as its file tells it.
        VideoFileInfo info = VideoEditor.loadMediaInfo(context, recordPath);
        clip.duration = info == null ? 0 : (long) (info.getDuration() * 1_000_000L);
        clip.endTime = clip.duration;
        clip.cutEnd = clip.duration;
        return clip;
    }

    /** Keeps the take as the recorded clip, which apply or close then adds to the project. */
    public void addRecordClip(AudioClipInfo clip) {
        recordedClip = clip;
        player.updateAudioClip(clip);
    }

    /** The clip that holds the timeline position, and the position within it. */
    public PlayRange toPlayRange(long timelinePosition) {
        MediaClipManager clips = MediaClipManager.getInstance(context);
        long start = 0;
        for (int i = 0; i < clips.size(); i++) {
            long duration = clips.getClip(i).getDuration();
            if (timelinePosition < start + duration || i == clips.size() - 1) {
                return new PlayRange(i, timelinePosition - start);
            }
            start += duration;
        }
        return new PlayRange(-1, timelinePosition);
    }

    public long toTimelinePosition(PlayRange range) {
        MediaClipManager clips = MediaClipManager.getInstance(context);
        long start = 0;
        for (int i = 0; i < range.index; i++) {
            start += clips.getClip(i).getDuration();
        }
        return start + range.position;
    }
}
