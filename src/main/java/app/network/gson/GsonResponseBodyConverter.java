package app.network.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.IOException;
import java.io.Reader;

import li.a_2;

import pn.j;

import tm.d0_2;

public final class GsonResponseBodyConverter<T> implements j {
    public final TypeAdapter<T> adapter;
    public final Gson gson;

    public GsonResponseBodyConverter(Gson gson, TypeAdapter<T> typeAdapter) {
        this.gson = gson;
        this.adapter = typeAdapter;
    }

    @Override
    public final Object convert(Object obj) throws IOException {
        d0_2 body = (d0_2) obj;
        Gson gson = this.gson;
        Reader charStream = body.charStream();
        a_2 jsonReader = new a_2(charStream);
        jsonReader.d = gson.k_2;
        try {
            Object read = this.adapter.read(jsonReader);
            // Only a fully consumed document is accepted. Trailing content after the first value
            // throws.
            if (jsonReader.j0() == 10) {
                return read;
            }
            throw new com.google.gson.j("JSON document was not fully consumed.");
        } finally {
            body.close();
        }
    }
}
