package app.service;

import android.os.IBinder;
import android.os.IInterface;

/** Stand-in for a bound service's stub: the local interface when the service is in this process, else the binder. */
public final class ServiceStub {
    static final String DESCRIPTOR = "app.service.ServiceStub";

    public static Object asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        return local != null ? local : binder;
    }
}
