// Stand-in for Play services' SuccessContinuation (not served): the next task after a success.
package com.google.android.gms.tasks;

public interface SuccessContinuation<T, R> {
    Task<R> then(T result) throws Exception;
}
