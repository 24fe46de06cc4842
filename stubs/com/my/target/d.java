// Stand-in for a myTarget ad SDK piece (the SDK can't be had): the callback that gets a Context.
package com.my.target;

import android.content.Context;

public class d {

    public interface a_2 {
        void a(Context context);
    }
}
