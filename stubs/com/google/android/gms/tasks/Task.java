// Stand-in for Play services' Task (the library can't be had): only its type is used here.
package com.google.android.gms.tasks;

public abstract class Task<TResult> {
}
