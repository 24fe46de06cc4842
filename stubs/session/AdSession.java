package session;

/** Stand-in for the ad-measurement SDK's ad session (the SDK is not here): nothing hears the volume it is told. */
public class AdSession {

    public static class StatePublisher {
        public void publishVolume(float volume) {
        }
    }

    public final StatePublisher statePublisher = new StatePublisher();
}
