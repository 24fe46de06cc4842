package app.perf;

import app.core.AppContainer;
import app.monitor.StateMonitor;
import app.util.GpuFilterBase;

/**
 * Listener whose initialize reads both the static PerfComponent instance and the container's copy.
 */
public final class PerfInitializer implements StateMonitor.Listener {
    @Override
    public final void initialize() {
        GpuFilterBase filterBase = PerfComponent.instance;
        PerfComponent component = (PerfComponent) AppContainer.getInstance().getComponent(PerfComponent.class);
    }
}
