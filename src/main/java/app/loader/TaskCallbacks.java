package app.loader;

import androidx.loader.content.Loader;

/** A load task as its executor sees it: it makes the loader whose data the task then parses. */
public interface TaskCallbacks<D> {
    Loader<D> createLoader();
}
