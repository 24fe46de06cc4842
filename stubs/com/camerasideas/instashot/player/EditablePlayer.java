// Stand-in for the native video engine's player (its native library is not here): it plays nothing.
package com.camerasideas.instashot.player;

public class EditablePlayer {
    public void release() {
    }
}
