/*
 * Checks the audio asset of a Lottie template: with fade-in on, volume rises toward the set level,
 * and a speed outside the allowed range is ignored.
 */
package org.renrerix.asset;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.renrerix.suit.LottieTemplate;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LottieTemplateAudioAssetTest {

    @Test
    public void fadeInScalesVolumeAndSpeedStaysWithinRange() {
        LottieTemplateAudioAsset audio = new LottieTemplateAudioAsset(new LottieTemplate(RuntimeEnvironment.getApplication(), "/bundle"));
        // The setters return the asset, so they chain.
        audio.setVolume(0.8f).setFadeIn(true);

        // At 500_000_000 the volume is 0.2, a quarter of 0.8; by 3_000_000_000 it has reached the
        // full 0.8.
        assertEquals(0.2f, audio.volume(500_000_000L), 1e-6f);
        assertEquals(0.8f, audio.volume(3_000_000_000L), 1e-6f);

        audio.setSpeed(1.5f);
        // 3 is out of range, so the speed stays at the 1.5 set before.
        audio.setSpeed(3f);
        assertEquals(1.5f, audio.speed(), 0f);
    }
}
