package audio.calc;

/** Stand-in for the ad-measurement SDK's volume calculator (the SDK is not here); the observer does its own sum. */
public class VolumeCalculator {
}
