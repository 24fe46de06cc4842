// Stand-in for a myTarget ad SDK view's posted action: no ad is served, so there is nothing to run.
package com.my.target;

public final class t3 {

    public static final class a_2 {

        public static void a(a_2 owner, int value) {
        }
    }
}
