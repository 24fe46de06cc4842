// Stand-in for a Play services / Firebase internal (the library can't be had): a listener registry.
package di;

public class o {
}
