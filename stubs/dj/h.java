package dj;

import java.util.Collection;

/** Stand-in for the YouTube player library's bridge (the AAR can't be had): its owner's listeners and player. */
public class h {
    public final Owner a;

    public h(Owner owner) {
        this.a = owner;
    }

    public interface Owner {
        Collection<ej.d> getListeners();

        Object getInstance();
    }
}
