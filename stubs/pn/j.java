package pn;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

/**
 * Stand-in for the REST client's body converter and converter factory (the client library is not
 * here): a factory gives the converter for a request body type (a) and a response body type (b).
 */
public interface j<F, T> {

    T convert(F value) throws IOException;

    abstract class a_2 {

        public abstract j a(Type type);

        public abstract j<ResponseBody, ?> b(Type type, Annotation[] annotations, c0_2 retrofit);
    }
}
