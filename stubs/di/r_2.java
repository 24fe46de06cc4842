// Stand-in for a Play services / Firebase internal (the library can't be had): the registry's
// callback that gets a listener and a value.
package di;

public class r_2 {

    public interface a_2 {
        void h(Object listener, Object value);
    }
}
