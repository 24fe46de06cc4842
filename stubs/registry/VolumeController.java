package registry;

import audio.volume.VolumeSink;

/** Stand-in for the ad-measurement SDK's volume controller (the SDK is not here): the last device volume and the sessions told of it. */
public class VolumeController implements VolumeSink {

    public float volume;
    public SessionRegistry sessions;
}
