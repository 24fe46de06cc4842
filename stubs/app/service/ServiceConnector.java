package app.service;

import android.os.IBinder;

/** Stand-in for a service client's connector: turns a bound service's binder into its interface. */
public interface ServiceConnector {
    Object asInterface(IBinder binder);
}
