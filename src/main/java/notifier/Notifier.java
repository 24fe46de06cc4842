package notifier;

/** Position-change notifications. */
public class Notifier {

    /** Told which position changed. */
    public interface Listener {
        void onChanged(int position);
    }
}
