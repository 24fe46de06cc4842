// Stand-in for Glide (not served): only the members the app calls.
package com.bumptech.glide;

/** How a loaded resource comes into view. */
public abstract class TransitionOptions<CHILD extends TransitionOptions<CHILD, T>, T> {
    public Object transitionFactory;
}
