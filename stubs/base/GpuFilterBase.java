package base;

import common.SampleBuffer;

/** Stand-in for the render engine's audio filter base (the engine's native library is not here): pulls from its input filter. */
public class GpuFilterBase {

    public GpuFilterBase input;

    public SampleBuffer renderSampleBuffer(long timeUs) {
        return input == null ? null : input.renderSampleBuffer(timeUs);
    }
}
