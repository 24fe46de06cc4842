// Stand-in for the native video engine's player (its native library is not here): it keeps what
// it is given and plays nothing.
package com.camerasideas.instashot.player;

public class EditablePlayer {
    public boolean released;

    public void release() {
        released = true;
    }
}
