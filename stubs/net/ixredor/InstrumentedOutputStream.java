package net.ixredor;

import com.google.firebase.perf.util.Timer;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import perfmetrics.RequestMetrics;

/** Stand-in for the performance monitor's request-stream wrapper (the monitor SDK is not here): it writes straight through. */
public final class InstrumentedOutputStream extends FilterOutputStream {

    public InstrumentedOutputStream(OutputStream out, RequestMetrics metrics, Timer timer) {
        super(out);
    }

    @Override
    public void write(byte[] bytes, int offset, int length) throws IOException {
        out.write(bytes, offset, length);
    }
}
