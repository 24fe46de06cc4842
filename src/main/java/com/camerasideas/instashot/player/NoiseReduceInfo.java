package com.camerasideas.instashot.player;

/** A clip's noise reduction: on or off, and its strength. */
public class NoiseReduceInfo {
    public boolean open;
    public float strength;

    public boolean isOpen() {
        return open;
    }

    public void copy(NoiseReduceInfo other) {
        open = other.open;
        strength = other.strength;
    }

    public static NoiseReduceInfo close() {
        return new NoiseReduceInfo();
    }

    /** Noise reduction on, at its usual strength. */
    public static NoiseReduceInfo defaultInfo() {
        NoiseReduceInfo info = new NoiseReduceInfo();
        info.open = true;
        info.strength = 0.5f;
        return info;
    }
}
