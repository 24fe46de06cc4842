// Stand-in for Play services' OnCanceledListener (the library can't be had).
package com.google.android.gms.tasks;

public interface OnCanceledListener {
    void onCanceled();
}
