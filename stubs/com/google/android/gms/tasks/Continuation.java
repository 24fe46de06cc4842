// Stand-in for Play services' Continuation (not served): the next step after a task completes.
package com.google.android.gms.tasks;

public interface Continuation<T, R> {
    R then(Task<T> task) throws Exception;
}
