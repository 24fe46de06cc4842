/*
 * Holds three objects and a mode and, when run, performs one of four deferred calls chosen by the
 * mode. The calls are applying an outline property through an OutlineRenderer with its callback,
 * forwarding all three objects to one of two static methods, or wrapping a network metric in a
 * performance metric and enqueuing it on the transport. Each branch casts the stored objects to
 * its own types, so a mode paired with the wrong objects fails with ClassCastException at run
 * time.
 */
package app.loader;

import android.content.Context;

import com.camerasideas.graphicproc.entity.OutlineProperty;
import com.google.firebase.perf.session.PerfSession;
import com.google.firebase.perf.session.SessionManager;
import com.my.target.g2;
import com.my.target.y4;

import java.util.Objects;

import perf.logging.PerfLogger;

import perf.transport.PerfTransport;

import perf.proto.NetworkMetric;
import perf.proto.PerfMetric;
import perf.proto.ProcessState;

public final class MultiTaskRunnable implements Runnable {
    public final int mode;
    public final Object first;
    public final Object second;
    public final Object third;

    public MultiTaskRunnable(Object first, Object second, Object third, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                OutlineRenderer.applyOutline((OutlineRenderer) this.first, (OutlineProperty) this.second,
                        (OutlineRenderer.Callback) this.third);
                break;
            case 1:
                SessionManager.b((SessionManager) this.first, (Context) this.second, (PerfSession) this.third);
                break;
            case 2:
                // Builds a PerfMetric holding the network metric and enqueues it together with the
                // process state; copyOnWrite is called before the builder's instance is mutated.
                PerfTransport this_ = (PerfTransport) this.first;
                NetworkMetric request = (NetworkMetric) this.second;
                ProcessState listener = (ProcessState) this.third;
                PerfLogger instance = PerfTransport.logger;
                Objects.requireNonNull(this_);
                PerfMetric.Builder builder = PerfMetric.newBuilder();
                builder.copyOnWrite();
                PerfMetric.setNetworkMetric(builder.instance, request);
                this_.enqueue(builder, listener);
                break;
            default:
                g2.e((g2) this.first, (y4) this.second, (Context) this.third);
                break;
        }
    }
}
