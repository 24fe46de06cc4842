package registry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import session.AdSession;

/** Stand-in for the ad-measurement SDK's registry of ad sessions (the SDK is not here); no ad is served, so none is active. */
public final class SessionRegistry {

    public static final SessionRegistry INSTANCE = new SessionRegistry();

    private final List<AdSession> activeSessions = new ArrayList<>();

    public Collection<AdSession> activeSessions() {
        return new ArrayList<>(activeSessions);
    }
}
