package di;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for a Play services listener registration (Play services are not here), and the
 * registry's callback that gets a listener and a value.
 */
public class r_2 {
    public final List<Object> a = new ArrayList<>();
    public final List<Object> b = new ArrayList<>();
    public final Owner c = new Owner();

    /** The registry that owns the registration, and its lock. */
    public static class Owner {
        public final Object a_5 = new Object();
    }

    public interface a_2 {
        void h(Object listener, Object value);
    }
}
