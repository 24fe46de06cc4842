// Stand-in for a Firebase Remote Config continuation under the name the code gives it (its service
// is not here): after the configs are stored it answers whether that succeeded.
package com.applovin.exoplayer2.i;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class o implements Continuation {
    public final Object owner;
    public final int kind;

    public o(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object then(Task task) {
        return task.isSuccessful();
    }
}
