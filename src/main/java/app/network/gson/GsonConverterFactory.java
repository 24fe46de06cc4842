/*
 * Creates Gson-backed body converters. Both methods look up the TypeAdapter for the requested
 * reflective type from the shared Gson instance on each call. a wraps it in a request-body
 * converter, and b wraps it in a response-body converter while ignoring its annotations and c0_2
 * arguments.
 */
package app.network.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import pn.c0_2;
import pn.j;

import okhttp3.ResponseBody;

public final class GsonConverterFactory extends j.a_2 {
    public final Gson gson;

    public GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public final j a(Type type) {
        TypeAdapter adapter = this.gson.getAdapter(TypeToken.get(type));
        return new GsonRequestBodyConverter<>(this.gson, adapter);
    }

    @Override
    public final j<ResponseBody, ?> b(Type type, Annotation[] annotations, c0_2 retrofit) {
        TypeAdapter adapter = this.gson.getAdapter(TypeToken.get(type));
        return new GsonResponseBodyConverter<>(this.gson, adapter);
    }
}
