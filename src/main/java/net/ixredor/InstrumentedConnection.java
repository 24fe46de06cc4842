/*
 * Wraps an HttpURLConnection and forwards each call, while writing what it sees into a
 * RequestMetrics. The URL is recorded at construction. The start time is recorded once, together
 * with the method, by the first call to connect() or recordRequestStart(). Response code, content
 * type, length and end time are recorded as the calls happen. Calls that catch an IOException
 * record timer.c() as the end time, log through HttpMetricsUtil.logError and rethrow. Input and
 * output streams are returned wrapped, sharing the same metrics and timer. Non-stream content and
 * disconnect() finish the metrics straight away.
 */
package net.ixredor;

import android.os.Build;

import com.google.firebase.perf.util.Timer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.security.Permission;

import perf.logging.PerfLogger;

import perfmetrics.RequestMetrics;

/**
 * Wraps an {@link HttpURLConnection} and records network events
 * during the request/response flow.
 */
public final class InstrumentedConnection {
    public static final PerfLogger log = PerfLogger.getInstance();
    public final HttpURLConnection connection;
    public final RequestMetrics metrics;
    public final Timer timer;
    /**
     * -1 means the start time has not been recorded yet. The first connect() or
     * recordRequestStart() sets it, and later calls keep that first value.
     */
    public long connectStartTime = -1;
    /**
     * -1 means the response start has not been recorded yet. The first getResponseCode() or
     * getResponseMessage() sets it.
     */
    public long responseStartTime = -1;

    public InstrumentedConnection(HttpURLConnection connection, Timer timer, RequestMetrics metrics) {
        this.connection = connection;
        this.metrics = metrics;
        this.timer = timer;
        // The URL is recorded up front, so even a request that fails to connect has it.
        metrics.setUrl(connection.getURL().toString());
    }

    /**
     * 连接
     * @throws IOException IO异常
     */
    public final void connect() throws IOException {
        // The start time is stamped at most once, by calling timer.e() and storing the timer's c
        // field.
        if (connectStartTime == -1L) {
            timer.e();
            connectStartTime = timer.c;
            metrics.setRequestStartTime(connectStartTime);
        }

        try {
            connection.connect();
        } catch (IOException e) {
            // On failure, the end time and an error log are recorded before the original exception
            // is rethrown.
            metrics.setRequestEndTime(timer.c());
            HttpMetricsUtil.logError(metrics);
            throw e;
        }
    }

    public final void disconnect() {
        // The end time is recorded and the metrics finished before the connection is closed.
        metrics.setRequestEndTime(timer.c());
        metrics.finish();
        connection.disconnect();
    }

    /**
     * obtain the content, and log any error that occurs.
     */
    public final Object getContent() throws IOException {
        // This runs first so the start time and method are recorded even when getContent() is the
        // first call made.
        recordRequestStart();
        metrics.setResponseCode(connection.getResponseCode());

        Object ret;
        try {
            ret = connection.getContent();
        } catch (IOException e) {
            metrics.setRequestEndTime(timer.c());
            HttpMetricsUtil.logError(metrics);
            throw e;
        }

        // For a stream, the metrics are not finished here; the wrapper stream receives them
        // together with the timer.
        if (ret instanceof InputStream) {
            metrics.setContentType(connection.getContentType());
            ret = new InstrumentedInputStream((InputStream) ret, metrics, timer);
        } else {
            // Any other content is already complete, so type, length and end time are recorded and
            // the metrics finished now.
            metrics.setContentType(connection.getContentType());
            metrics.setContentLength(connection.getContentLength());
            metrics.setRequestEndTime(timer.c());
            metrics.finish();
        }
        return ret;
    }

    /**
     * obtain the content, and log any error that occurs.
     */
    public final Object getContentWithTypes(Class[] classes) throws IOException {
        // The flow is the same as getContent(); the only difference is that the preferred content
        // classes are passed to the connection.
        recordRequestStart();
        metrics.setResponseCode(connection.getResponseCode());

        Object ret;
        try {
            ret = connection.getContent(classes);
        } catch (IOException e) {
            metrics.setRequestEndTime(timer.c());
            HttpMetricsUtil.logError(metrics);
            throw e;
        }
        if (ret instanceof InputStream) {
            metrics.setContentType(connection.getContentType());
            ret = new InstrumentedInputStream((InputStream) ret, metrics, timer);
        } else {
            metrics.setContentType(connection.getContentType());
            metrics.setContentLength(connection.getContentLength());
            metrics.setRequestEndTime(timer.c());
            metrics.finish();
        }
        return ret;
    }

    /**
     * Returns the length of the content provided by this connection.
     *
     * @return the HttpUrlConnection content-length field value,
     * or 0 below API 24
     */
    public final long getContentLength() {
        // Even a plain header read stamps the start time and method.
        recordRequestStart();
        // getContentLengthLong only exists from API 24, so older devices get 0 rather than the int
        // getContentLength().
        if (Build.VERSION.SDK_INT >= 24) {
            return connection.getContentLengthLong();
        } else {
            return 0L;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        return connection.equals(obj);
    }

    public final boolean isOutputEnabled() {
        return connection.getDoOutput();
    }

    public final InputStream getErrorStream() {
        recordRequestStart();

        // This method declares no IOException, so a failure to read the status is logged as a
        // warning and the error stream is still fetched.
        try {
            metrics.setResponseCode(connection.getResponseCode());
        } catch (IOException e) {
            log.warn("IOException thrown trying to obtain the response code");
        }

        InputStream inputStream = connection.getErrorStream();

        // A null result means there is no error body, and it is returned unwrapped.
        if (inputStream != null) {
            return new InstrumentedInputStream(inputStream, metrics, timer);
        }

        return inputStream;
    }

    /**
     * @param name Name of the field
     * @param Default value
     * @return the HttpUrlConnection field value as a long, or 0 below API 24.
     */
    public final long getHeaderFieldLong(String name, long Default) {
        recordRequestStart();

        if (Build.VERSION.SDK_INT >= 24) {
            // Below API 24 the Default argument is ignored and 0 is returned.
            return connection.getHeaderFieldLong(name, Default);
        } else {
            return 0L;
        }
    }

    @Override
    public final int hashCode() {
        return connection.hashCode();
    }

    public final InputStream getInputStream() throws IOException {
        recordRequestStart();
        // The status and content type are recorded before the body stream is opened.
        metrics.setResponseCode(connection.getResponseCode());
        metrics.setContentType(connection.getContentType());

        try {
            InputStream inputStream = connection.getInputStream();
            if (inputStream != null) {
                return new InstrumentedInputStream(inputStream, metrics, timer);
            } else {
                return inputStream;
            }
        } catch (IOException e) {
            metrics.setRequestEndTime(timer.c());
            HttpMetricsUtil.logError(metrics);
            throw e;
        }
    }

    /**
     * Unlike the read paths, this does not call recordRequestStart(), so it records no start time
     * or method.
     */
    public final OutputStream getOutputStream() throws IOException {
        try {
            OutputStream out = connection.getOutputStream();
            if (out != null) {
                return new InstrumentedOutputStream(out, metrics, timer);
            } else {
                return out;
            }
        } catch (IOException e) {
            metrics.setRequestEndTime(timer.c());
            HttpMetricsUtil.logError(metrics);
            throw e;
        }
    }

    public final Permission getPermission() throws IOException {
        try {
            return connection.getPermission();
        } catch (IOException e) {
            metrics.setRequestEndTime(timer.c());
            HttpMetricsUtil.logError(metrics);
            throw e;

        }
    }

    public final String getRequestMethod() {
        return connection.getRequestMethod();
    }

    public final int getResponseCode() throws IOException {
        recordRequestStart();

        // The first status or message read marks when the response began; later reads keep that
        // value.
        if (responseStartTime == -1L) {
            responseStartTime = timer.c();
            metrics.setResponseStartTime(responseStartTime);
        }

        try {
            int ret = connection.getResponseCode();
            metrics.setResponseCode(ret);
            return ret;
        } catch (IOException e) {
            metrics.setRequestEndTime(timer.c());
            HttpMetricsUtil.logError(metrics);
            throw e;
        }
    }

    public final String getResponseMessage() throws IOException {
        recordRequestStart();

        if (responseStartTime == -1L) {
            responseStartTime = timer.c();
            metrics.setResponseStartTime(responseStartTime);
        }

        try {
            String ret = connection.getResponseMessage();
            // The status code is read and recorded as well as the message.
            metrics.setResponseCode(connection.getResponseCode());
            return ret;
        } catch (IOException e) {
            metrics.setRequestEndTime(timer.c());
            HttpMetricsUtil.logError(metrics);
            throw e;
        }
    }

    /**
     * Records the time at which the request was initialized and the request method.
     */
    public final void recordRequestStart() {
        if (connectStartTime == -1L) {
            timer.e();
            connectStartTime = timer.c;
            metrics.setRequestStartTime(connectStartTime);
        }
        // When the connection reports no method, the method is guessed from doOutput: POST if
        // output is enabled, otherwise GET.
        String method = getRequestMethod();
        if (method != null) {
            metrics.setMethod(method);
        } else if (isOutputEnabled()) {
            metrics.setMethod("POST");
        } else {
            metrics.setMethod("GET");
        }
    }

    @Override
    public final String toString() {
        return connection.toString();
    }
}
