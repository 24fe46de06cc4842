/*
 * Parses an HTTP response body into a value with the TypeAdapter, reading characters through a
 * Gson JsonReader. The whole document must be consumed, and the body is closed whether parsing
 * succeeds or throws.
 */
package app.network.gson;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.io.Reader;

import pn.j;

import okhttp3.ResponseBody;

public final class GsonResponseBodyConverter<T> implements j {
    public final TypeAdapter<T> adapter;
    public final Gson gson;

    public GsonResponseBodyConverter(Gson gson, TypeAdapter<T> typeAdapter) {
        this.gson = gson;
        this.adapter = typeAdapter;
    }

    @Override
    public final Object convert(Object obj) throws IOException {
        ResponseBody body = (ResponseBody) obj;
        Gson gson = this.gson;
        Reader charStream = body.charStream();
        // The reader takes the Gson instance's lenient setting.
        JsonReader jsonReader = gson.newJsonReader(charStream);
        try {
            Object read = this.adapter.read(jsonReader);
            // Trailing whitespace passes this check, but a second value, such as the second {} in
            // {}{}, makes the call throw instead of returning the first object.
            if (jsonReader.peek() == JsonToken.END_DOCUMENT) {
                return read;
            }
            throw new JsonIOException("JSON document was not fully consumed.");
        } finally {
            body.close();
        }
    }
}
