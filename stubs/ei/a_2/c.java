package ei.a_2;

/** Stand-in for a Play services listener-registry piece (Play services are not here). */
public class c {

    /** Forgets a removed listener; nothing is registered here. */
    public static void a(Object listener) {
    }
}
