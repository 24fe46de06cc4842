package app.image.views;

/** A photo screen told when its background task has finished. */
public interface ImageTaskView {
    void onTaskFinished();
}
