package audio.volume;

/** Stand-in for the ad-measurement SDK's receiver of device-volume changes (the SDK is not here). */
public interface VolumeSink {
}
