package ej;

/** Stand-in for the YouTube player library's listener (the AAR can't be had): told when the player is ready. */
public interface d {
    void c(Object player);
}
