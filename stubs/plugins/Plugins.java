// Stand-in: part of the app's own Rx copy (only the members the app calls).
package plugins;

public final class Plugins {
    /** Rethrows errors that must not be caught (the virtual machine or class loading failed). */
    public static void stateOf(Throwable t) {
        if (t instanceof VirtualMachineError) {
            throw (VirtualMachineError) t;
        }
        if (t instanceof LinkageError) {
            throw (LinkageError) t;
        }
    }
}
