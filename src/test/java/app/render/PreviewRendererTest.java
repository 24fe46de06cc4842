/*
 * Drives PreviewRenderer and ToneFilterGroup under Robolectric and checks the filter chain they
 * build. A clip's filter property sets up the sharpen, adjust and curves passes, an effect first
 * shown in photo mode stays in the chain once it is updated for video, and a frame at the boundary
 * between two clips is drawn with the later clip's tone values and AI effect.
 */
package app.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.filter.model.EffectProperty;
import app.gpu.filter.ToneFilterGroup;
import com.camerasideas.instashot.ai.line.GPUAIIllusionFilter;
import com.camerasideas.instashot.common.EffectManager;
import app.media.MediaClip;

@RunWith(RobolectricTestRunner.class)
public class PreviewRendererTest {

    @Test
    public void clipIsDrawnThroughTheToneChainOfItsFilterProperty() {
        MediaClip clip = new MediaClip();
        // The frame time 500,000 used below lies inside this clip's span, which ends at 1,000,000.
        clip.endTime = 1_000_000;
        clip.filterProperty.setBrightness(0.3f);
        // A hue of 450 is passed through as given, as the later check on adjustFilter.hue shows.
        clip.filterProperty.setHue(450f);
        clip.filterProperty.setSharpen(0.4f);
        clip.filterProperty.getCurvesTool().luminanceCurve.midtonesLevel = 0.7f;
        PreviewRenderer renderer = new PreviewRenderer(RuntimeEnvironment.getApplication());
        List<MediaClip> clips = Arrays.asList(clip);

        // drawFrame reports true when it drew; the chain it used is then read from the renderer's
        // shader filter.
        assertTrue(renderer.drawFrame(clips, 500_000, 0));

        ToneFilterGroup chain = renderer.shaderFilter.filter;
        // Sharpen, adjust and curves passes, in the chain's fixed order.
        assertEquals(Arrays.asList(chain.sharpenFilter, chain.adjustFilter, chain.rgbCurveFilter), chain.mergedFilters);
        assertEquals(0.3f, chain.adjustFilter.exposure, 0f);
        assertEquals(450f, chain.adjustFilter.hue, 0f);
        assertEquals(0.4f, chain.sharpenFilter.sharpness, 0f);
        // The luminance curve passes through its midtone level at x = 0.5.
        assertEquals(0.7f, chain.rgbCurveFilter.rgbCurve[128], 0.01f);
        // The red curve is left straight.
        assertEquals(200 / 255f, chain.rgbCurveFilter.redCurve[200], 1e-4f);
    }

    @Test
    public void anEffectDroppedWhileShownOnAPhotoComesBackForTheVideo() throws Exception {
        ToneFilterGroup chain = new ToneFilterGroup(RuntimeEnvironment.getApplication());
        EffectProperty shown = new EffectProperty();
        shown.setClassName("ISTwoSplitFilter");
        shown.setPhoto(true);
        shown.setVisible(true);
        // Shown first in photo mode, then updated with a copy that differs only in the photo flag;
        // the effect filter must still be in the merged list after the second update.
        chain.updateEffect(shown);
        EffectProperty playing = shown.clone();
        playing.setPhoto(false);
        chain.updateEffect(playing);
        assertTrue(chain.effectFilter != null && chain.mergedFilters.contains(chain.effectFilter));
    }

    @Test
    public void atAClipsStartThatClipIsDrawnWithItsAiEffect() {
        MediaClip first = new MediaClip();
        first.endTime = 1_000_000;
        MediaClip second = new MediaClip();
        second.endTime = 1_000_000;
        second.filterProperty.setBrightness(0.2f);
        // Takes the first AI entry from the effect catalogue; the check below expects it to become
        // a GPUAIIllusionFilter.
        second.aiEffect = EffectManager.getInstance().getItems(EffectManager.TYPE_AI).get(0);
        PreviewRenderer renderer = new PreviewRenderer(RuntimeEnvironment.getApplication());

        // Frame time 1,000,000 is the first clip's end; the checks show it is drawn as part of the
        // second clip, with brightness 0.2 and its AI effect.
        assertTrue(renderer.drawFrame(Arrays.asList(first, second), 1_000_000, 0));

        assertEquals(0.2f, renderer.shaderFilter.filter.adjustFilter.exposure, 0f);
        // The AI effect is built by the class name its catalogue entry carries, and runs over the clip.
        assertTrue(renderer.aiShaderFilter.filter.effectFilter instanceof GPUAIIllusionFilter);
        assertEquals(1f, renderer.frameAiEffect.getStartTime(), 0f);
    }
}
