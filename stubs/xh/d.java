package xh;

import zh.i;

/** Stand-in for the performance monitor's transport manager (the monitor SDK is not here): it sends no metric. */
public class d {
    public static final app.util.a_2 t_2 = new app.util.a_2();

    public void e(i.a_2 builder, zh.d state) {
    }
}
