package app.loader2;

import android.text.TextUtils;

import com.camerasideas.instashot.videoengine.VideoFileInfo;

import app.util.PathUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import media.ClipInfo;
import media.DraftClip;

import app.util.Logger2;

/**
 * Removes a draft path from the loader's cached entries, drops entries that no
 * longer belong to any draft, saves the remaining entries and returns the result.
 */
public final class CleanDraftsTask implements Callable {

    public final BlendFilter loader;
    public final List clips;
    public final String draftPath;
    public final boolean keepUsed;

    public CleanDraftsTask(BlendFilter loader, List clips, String draftPath, boolean keepUsed) {
        this.loader = loader;
        this.clips = clips;
        this.draftPath = draftPath;
        this.keepUsed = keepUsed;
    }

    @Override
    public Object call() {
        BlendFilter loader = this.loader;
        List clips = this.clips;
        String draftPath = this.draftPath;
        boolean keepUsed = this.keepUsed;

        // Fall back to loading the entries when the cached list is empty.
        List list = loader.getCachedEntries();
        // getCachedEntries must return an ArrayList, or this cast throws.
        if (((ArrayList) list).isEmpty()) {
            list = loader.loadEntries();
        }
        // Taken before any removal so the log can compare old and new sizes.
        int originalSize = list.size();
        // With an empty or null draftPath, or no clips, nothing is removed. The list is still
        // saved and returned, and clips is not touched when draftPath is empty.
        if (!TextUtils.isEmpty(draftPath) && !clips.isEmpty()) {
            Iterator iterator = list.iterator();
            if (!keepUsed) {
                while (iterator.hasNext()) {
                    BlendFilter.Entry entry = (BlendFilter.Entry) iterator.next();
                    // An entry is deleted only when draftPath was in its set and was the last one.
                    // With paths {A, B}, removing A leaves {B} and the entry stays.
                    if (entry.draftPaths.remove(draftPath) && entry.draftPaths.isEmpty()) {
                        entry.delete();
                        iterator.remove();
                    }
                }
            } else {
                while (iterator.hasNext()) {
                    int matched = 0;
                    BlendFilter.Entry entry = (BlendFilter.Entry) iterator.next();
                    // Entries whose clip file matches one of the clips are kept.
                    for (DraftClip clip : (List<DraftClip>) clips) {
                        VideoFileInfo info = clip.source.getVideoFileInfo();
                        if (info == null) {
                            continue;
                        }
                        ClipInfo file = entry.clip;
                        if (PathUtils.isSamePath(file != null && file.getFileInfo() != null ? entry.clip.getFileInfo().getFilePath() : "", info.getFilePath())) {
                            matched = 1;
                            break;
                        }
                    }
                    // A matching entry keeps draftPath in its set. Unmatched entries follow the
                    // same last-path rule as the other branch.
                    if (matched == 0 && entry.draftPaths.remove(draftPath) && entry.draftPaths.isEmpty()) {
                        entry.delete();
                        iterator.remove();
                    }
                }
            }
        }
        // Saved even when nothing was removed.
        loader.saveEntries(list);

        Logger2.log(6, "SmoothVideoInfoLoader", "CleanCompletedDrafts, newSize = " + list.size() + ", oldSize = " + originalSize);
        return loader.toResult(list);
    }
}
