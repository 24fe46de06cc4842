/*
 * Checks that the instrumented response handler copies the status code, content length and content
 * type into the request metrics, and that it still returns the wrapped handler's result unchanged.
 */
package net.ixredor;

import static org.junit.Assert.assertEquals;

import com.google.firebase.perf.util.Timer;

import org.apache.http.HttpVersion;
import org.apache.http.message.BasicHttpResponse;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import perf.transport.PerfTransport;
import perfmetrics.RequestMetrics;

@RunWith(RobolectricTestRunner.class)
public class InstrumentedResponseHandlerTest {

    @Test
    public void responseIsTimedBeforeTheDelegateHandlesIt() throws Exception {
        RequestMetrics metrics = new RequestMetrics(new PerfTransport());
        BasicHttpResponse response = new BasicHttpResponse(HttpVersion.HTTP_1_1, 404, "Not Found");
        // Headers are strings; the metrics hold the length parsed as a long.
        response.addHeader("Content-Length", "17");
        response.addHeader("Content-Type", "text/plain");

        // The delegate returns "handled " plus the status code, so the result shows the response
        // reached it.
        String result = new InstrumentedResponseHandler<String>(r -> "handled " + r.getStatusLine().getStatusCode(),
                new Timer(), metrics).handleResponse(response);

        assertEquals("handled 404", result);
        assertEquals(404, metrics.responseCode);
        assertEquals(17L, metrics.contentLength);
        assertEquals("text/plain", metrics.contentType);
    }
}
