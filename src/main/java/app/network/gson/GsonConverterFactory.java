package app.network.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import pn.c0_2;
import pn.j;

import tm.d0_2;

public final class GsonConverterFactory extends j.a_2 {
    public final Gson gson;

    public GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    /**
     * The request side gets the adapter for the declared type and wraps it to serialize outgoing
     * bodies.
     */
    @Override
    public final j a(Type type) {
        TypeAdapter adapter = this.gson.f(ki.a_2.get(type));
        return new GsonRequestBodyConverter<>(this.gson, adapter);
    }

    /**
     * The response side uses the same adapter lookup, for parsing.
     */
    @Override
    public final j<d0_2, ?> b(Type type, Annotation[] annotations, c0_2 retrofit) {
        TypeAdapter adapter = this.gson.f(ki.a_2.get(type));
        return new GsonResponseBodyConverter<>(this.gson, adapter);
    }
}
