package app.ui.callbacks2;

import com.camerasideas.instashot.fragment.image.ImageTextFragment;

/** Runs once the keyboard shows for the text editor: the text's input row is brought into view. */
public final class KeyboardShownTask implements Runnable {
    public final ImageTextFragment fragment;

    public KeyboardShownTask(ImageTextFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.inputView.requestRectangleOnScreen(new android.graphics.Rect(0, 0, fragment.inputView.getWidth(), fragment.inputView.getHeight()));
    }
}
