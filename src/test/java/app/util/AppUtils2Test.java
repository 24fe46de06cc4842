package app.util;

import static org.junit.Assert.assertEquals;

import com.camerasideas.instashot.common.AudioClipInfo;
import com.camerasideas.instashot.common.AudioClipManager;
import com.camerasideas.instashot.common.MediaClipManager;

import org.junit.Test;

import app.loader2.PlayerController;
import app.media.MediaClip;
import app.media.SaveParams;

public class AppUtils2Test {

    @Test
    public void saveSizeEstimateFollowsBitRateTimesDuration() {
        SaveParams params = new SaveParams();
        params.videoBitRate = 4_000_000;
        params.audioBitRate = 128_000;
        params.duration = 60_000_000L;
        // 60 s at 4128 kbps, 20% padding: (36.28 + 10) rounded to 46, doubled.
        assertEquals(92, AppUtils2.estimateSaveSize(params));
        params.duration = 120_000_000L;
        assertEquals(166, AppUtils2.estimateSaveSize(params));
    }

    @Test
    public void voiceChangePreviewMutesAndRestoresThePlayer() {
        MediaClip clip = new MediaClip();
        clip.voiceChangeInfo.type = 3;
        MediaClipManager.getInstance(null).clips.add(clip);
        AudioClipInfo music = new AudioClipInfo();
        music.voiceChange.type = 2;
        AudioClipManager.getInstance(null).clips.add(music);
        PlayerController player = PlayerController.getInstance();

        AppUtils2.resetTimeline(null, false);
        assertEquals(0f, player.volume, 0f);
        assertEquals(0, player.clipProperties.get(0).voiceChangeInfo.type);
        assertEquals(0, player.audioClips.get(0).voiceChange.type);
        // The clips keep their own voice change for the restore.
        assertEquals(3, clip.voiceChangeInfo.type);
        assertEquals(2, music.voiceChange.type);

        AppUtils2.restoreTimeline(null, false);
        assertEquals(1f, player.volume, 0f);
        assertEquals(3, player.clipProperties.get(0).voiceChangeInfo.type);
        assertEquals(1, player.audioClips.size());
        assertEquals(2, player.audioClips.get(0).voiceChange.type);
    }
}
