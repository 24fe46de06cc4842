package app.network.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import fn.e_2;
import fn.f;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import li.b;

import pn.j;

import tm.b0_2;
import tm.u;

public final class GsonRequestBodyConverter<T> implements j {
    public static final u MEDIA_TYPE = u.f.a("application/json; charset=UTF-8");
    public static final Charset UTF_8 = Charset.forName("UTF-8");
    public final TypeAdapter<T> adapter;
    public final Gson gson;

    public GsonRequestBodyConverter(Gson gson, TypeAdapter<T> typeAdapter) {
        this.gson = gson;
        this.adapter = typeAdapter;
    }

    @Override
    public final Object convert(Object obj) throws IOException {
        e_2 buffer = new e_2();
        // Writes UTF-8, which matches the charset declared in MEDIA_TYPE.
        OutputStreamWriter outputStreamWriter = new OutputStreamWriter(new f(buffer), UTF_8);
        b jsonWriter = this.gson.h(outputStreamWriter);
        this.adapter.write(jsonWriter, (T) obj);
        // Closing flushes the writer's buffered characters into buffer. It must come before the
        // bytes are read, or the tail of the JSON would be lost.
        jsonWriter.close();
        return b0_2.create(MEDIA_TYPE, buffer.W());
    }
}
