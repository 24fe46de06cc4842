// Stand-in for the native video engine's audio player (its native library is not here): it plays
// nothing.
package com.camerasideas.instashot.player;

public class AudioPlayer extends EditablePlayer {
    /** The audio to play: a file and the stretch of it, with its volume and speed. */
    public void setPlayerItem(String path, long startTime, long endTime, float volume, Object fadeIn, float speed,
                              Object fadeOut, Object effect) {
    }
}
