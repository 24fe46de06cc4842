/*
 * App-state listener whose initialize reads the static PerfComponent.instance and fetches the
 * PerfComponent registered on the AppInstance singleton.
 */
package app.perf;

import app.util.GpuFilterBase;

import perf.appstate.AppStateMonitor;

import platform.core.AppInstance;

public final class PerfInitializer implements AppStateMonitor.Listener {
    @Override
    public final void initialize() {
        GpuFilterBase filterBase = PerfComponent.instance;
        // The cast throws ClassCastException if the component registered for PerfComponent.class
        // is of another type.
        PerfComponent component = (PerfComponent) AppInstance.getInstance().getComponent(PerfComponent.class);
    }
}
