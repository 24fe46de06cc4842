/*
 * Delivers an image save result later: run() passes the stored int and string, in that order, to
 * the owning ImageSaveTask's callback onSaveResult.
 */
package app.loader;

public final class LoadPageRunnable implements Runnable {
    public final ImageSaveTask owner;
    public final int index;
    public final String text;

    public LoadPageRunnable(ImageSaveTask owner, int newState, String oldState) {
        this.owner = owner;
        this.index = newState;
        this.text = oldState;
    }

    @Override
    public final void run() {
        ImageSaveTask owner = this.owner;
        int newState = this.index;
        String oldState = this.text;
        owner.mCallback.onSaveResult(newState, oldState);
    }
}
