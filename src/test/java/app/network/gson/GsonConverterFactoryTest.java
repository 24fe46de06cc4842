/*
 * Round-trips bodies through GsonConverterFactory: a Map is written as a compact UTF-8 JSON
 * request body, a JSON response body is read back into a Map, and content left over after the
 * first JSON value is rejected with JsonIOException even when the Gson instance is lenient.
 */
package app.network.gson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonIOException;

import java.util.Collections;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import okio.Buffer;

import org.junit.Test;

public class GsonConverterFactoryTest {

    @Test
    public void bodiesConvertToAndFromJson() throws Exception {
        GsonConverterFactory factory = new GsonConverterFactory(new Gson());

        // The converter obtained for Map is expected to yield a RequestBody; writing it into an
        // Okio Buffer exposes the exact bytes sent.
        RequestBody request = (RequestBody) factory.a(Map.class).convert(Collections.singletonMap("id", 7));
        Buffer sent = new Buffer();
        request.writeTo(sent);
        assertEquals("{\"id\":7}", sent.readUtf8());
        assertEquals("application/json; charset=UTF-8", request.contentType().toString());

        MediaType json = MediaType.get("application/json");
        Map<?, ?> read = (Map<?, ?>) factory.b(Map.class, null, null).convert(ResponseBody.create("{\"name\":\"a\"}", json));
        assertEquals("a", read.get("name"));
        // A lenient Gson would accept a second value after the first, so the JsonIOException for
        // "{} []" must come from the conversion step noticing that the body was not fully
        // consumed.
        GsonConverterFactory lenient = new GsonConverterFactory(new GsonBuilder().setLenient().create());
        assertThrows(JsonIOException.class,
                () -> lenient.b(Map.class, null, null).convert(ResponseBody.create("{} []", json)));
    }
}
