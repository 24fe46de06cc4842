package pn;

/** Stand-in for the REST client itself (the client library is not here); converter factories only receive it. */
public final class c0_2 {
}
