package app.album;

import android.util.SparseArray;

import java.util.List;

import model.BaseMediaItem;
import model.MediaSection;

/** What a media load gives: its sections, or for a sorted load the sections of each media type. */
public class AlbumSections {
    public List<MediaSection<BaseMediaItem>> sections;
    public SparseArray<List<MediaSection<BaseMediaItem>>> sectionsByType;
}
