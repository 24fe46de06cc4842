package session;

/** Stand-in for the ad-measurement SDK's ad session (the SDK is not here): it keeps the volume it is told. */
public class AdSession {

    public static class StatePublisher {
        public float volume;

        public void publishVolume(float volume) {
            this.volume = volume;
        }
    }

    public final StatePublisher statePublisher = new StatePublisher();
}
