package zh;

/** Stand-in for the performance monitor's metric message and its builder (the monitor SDK is not here). */
public class i {
    public static a_2 F() {
        return new a_2();
    }

    public static void A(i metric, g gauge) {
    }

    public static class a_2 {
        public final i d = new i();

        public void p() {
        }
    }
}
