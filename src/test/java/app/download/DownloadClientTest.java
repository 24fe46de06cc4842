/*
 * Checks that a download made through DownloadClient is recorded by the request metrics of
 * TimedRequests before the app's callback runs. A local HTTP server on a free port serves a 5-byte
 * body at /pack.zip. In onResponse the callback notes how many metrics exist at that moment, and
 * the test waits for that single callback. A noted count of 1 shows the timing was recorded first.
 * The metric's URL, method, status, length and times are then checked.
 */
package app.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.camerasideas.instashot.TimedRequests;
import com.camerasideas.instashot.Waits;

import perfmetrics.RequestMetrics;

@RunWith(RobolectricTestRunner.class)
public class DownloadClientTest {

    @Test
    public void aDownloadIsTimedByThePerformanceMonitorBeforeItsListenerHearsTheResponse() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/pack.zip", exchange -> {
            // Status 200 with a declared length of 5, followed by five zero bytes. The metric's
            // content length must match this.
            exchange.sendResponseHeaders(200, 5);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(new byte[5]);
            }
        });
        server.start();
        // The callback runs on an OkHttp thread, so a copy-on-write list carries its result to the
        // test thread.
        List<Integer> heard = new CopyOnWriteArrayList<>();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/pack.zip";
        List<RequestMetrics> timed;
        try (TimedRequests requests = new TimedRequests()) {
            // The metrics list is held in timed so it can still be read after TimedRequests is
            // closed at the end of the try.
            timed = requests.metrics;
            DownloadClient.with(RuntimeEnvironment.getApplication()).newCall(url).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                }

                @Override
                public void onResponse(Call call, Response response) {
                    heard.add(timed.size());
                    response.close();
                }
            });
            Waits.until(() -> heard.size() == 1);
        } finally {
            // The server is stopped even when the wait fails, so its port does not stay bound.
            server.stop(0);
        }
        assertEquals(List.of(1), heard);
        RequestMetrics metrics = timed.get(0);
        assertEquals(url, metrics.url);
        assertEquals("GET", metrics.method);
        assertEquals(200, metrics.responseCode);
        assertEquals(5L, metrics.contentLength);
        assertTrue(metrics.requestEndTime >= metrics.requestStartTime);
    }
}
