// Stand-in for a Play services / Firebase internal (the library can't be had): the registry's
// step before a listener hears of a cancel.
package di;

public class p {
    public static final p c = new p();

    public void a(o registry) {
    }
}
