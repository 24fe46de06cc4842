package monitor;

/** Whether a watched state is active; changes are made under LOCK. */
public class StateMonitor {
    public static final Object LOCK = new Object();
    public boolean active;

    public void setActive(boolean active) {
        synchronized (LOCK) {
            this.active = active;
        }
    }
}
