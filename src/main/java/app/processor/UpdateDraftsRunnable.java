package app.processor;

import java.util.List;
import java.util.concurrent.Callable;

import app.loader2.BlendFilter;

/** After a draft copy: each smoothed copy that the source draft uses is marked as used by the copy too, and saved. */
public final class UpdateDraftsRunnable implements Callable {
    public final BlendFilter loader;
    public final String sourcePath;
    public final String copyPath;

    public UpdateDraftsRunnable(BlendFilter loader, String sourcePath, String copyPath) {
        this.loader = loader;
        this.sourcePath = sourcePath;
        this.copyPath = copyPath;
    }

    @Override
    public Object call() {
        List list = loader.getCachedEntries();
        if (list.isEmpty()) {
            list = loader.loadEntries();
        }
        for (Object item : list) {
            BlendFilter.Entry entry = (BlendFilter.Entry) item;
            if (entry.draftPaths.contains(sourcePath)) {
                entry.draftPaths.add(copyPath);
            }
        }
        loader.saveEntries(list);
        return loader.toResult(list);
    }
}
