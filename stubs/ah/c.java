package ah;

import java.util.Map;

/** Stand-in for the event-encoding library's field descriptor: a name and its properties by annotation type. */
public final class c {

    public final String a;
    public final Map<Class<?>, Object> b;

    public c(String name, Map<Class<?>, Object> properties, Object unused) {
        this.a = name;
        this.b = properties;
    }
}
