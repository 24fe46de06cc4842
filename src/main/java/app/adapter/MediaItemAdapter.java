/*
 * Feeds a four-column grid through the list differ: the selected directory tab decides which
 * section's items are submitted. Sections become tabs tagged with their section, and onTabSelected
 * reads that tag back. ItemDelegate builds square cells, loads each thumbnail asynchronously and
 * uses the cell's tag to drop thumbnails that arrive after the cell was rebound.
 */
package app.adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.camerasideas.instashot.R;
import com.google.android.material.tabs.TabLayout;

import java.util.List;
import java.util.Locale;
import java.util.Objects;

import media.BaseClip;
import media.query.MediaUtils;
import model.BaseMediaItem;
import model.MediaSection;
import thumbnail.ThumbnailPresenter;

/** The picker grid: the items of the section chosen on the directory tabs, four to a row. */
public final class MediaItemAdapter extends DiffListAdapter<BaseMediaItem> implements TabLayout.OnTabSelectedListener {
    public static final int COLUMNS = 4;
    final ItemDelegate itemDelegate;

    public MediaItemAdapter(int cellSize) {
        // An item is the same when both id and path match; its contents count as unchanged while
        // dateModified is equal, so an edited file is rebound and its thumbnail loaded again.
        super(new DiffUtil.ItemCallback<BaseMediaItem>() {
            @Override
            public boolean areItemsTheSame(BaseMediaItem oldItem, BaseMediaItem newItem) {
                return oldItem.id == newItem.id && Objects.equals(oldItem.path, newItem.path);
            }

            @Override
            public boolean areContentsTheSame(BaseMediaItem oldItem, BaseMediaItem newItem) {
                return oldItem.dateModified == newItem.dateModified;
            }
        });
        itemDelegate = new ItemDelegate(cellSize);
        delegatesManager.addDelegate(itemDelegate);
    }

    /** Makes the grid of the list view, with cells a quarter of the screen wide. */
    public static MediaItemAdapter attach(RecyclerView recyclerView) {
        // Integer division: a 1080 px screen gives 270 px cells, and a 1082 px one also 270,
        // leaving 2 px unused.
        MediaItemAdapter adapter = new MediaItemAdapter(MediaUtils.getScreenWidth(recyclerView.getContext()) / COLUMNS);
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), COLUMNS));
        recyclerView.setAdapter(adapter);
        return adapter;
    }

    /** Hears clicks on the cells; the clicked view's tag is its item. */
    public void setOnItemClickListener(View.OnClickListener listener) {
        itemDelegate.clickListener = listener;
    }

    public void setItems(List<BaseMediaItem> items) {
        differ.submitList(items);
    }

    /** Shows one directory tab for each section, in their order, and the first section's items. */
    public void setSections(TabLayout directories, List<MediaSection<BaseMediaItem>> sections) {
        directories.removeAllTabs();
        directories.addOnTabSelectedListener(this);
        for (MediaSection<BaseMediaItem> section : sections) {
            // Added unselected so filling the tabs fires no selection; the tag carries the section
            // for onTabSelected.
            directories.addTab(directories.newTab().setText(section.title).setTag(section), false);
        }
        if (sections.isEmpty()) {
            // No sections: submitting null empties the grid.
            setItems(null);
        } else {
            // Selecting the first tab fires onTabSelected, which submits that section's items.
            directories.getTabAt(0).select();
        }
    }

    /** A length in milliseconds as minutes and seconds, such as "1:05". */
    public static String formatDuration(long durationMs) {
        // Leftover milliseconds are dropped and minutes don't roll into hours: 3,725,999 ms gives
        // 3725 s, so "62:05"; 999 ms gives "0:00".
        long seconds = durationMs / 1000;
        return String.format(Locale.ENGLISH, "%d:%02d", seconds / 60, seconds % 60);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The cast holds because setSections tags every tab with its section.
        setItems(((MediaSection<BaseMediaItem>) tab.getTag()).items);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    static final class ItemHolder extends RecyclerView.ViewHolder {
        final ImageView thumbnail;
        final TextView duration;

        ItemHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.image_thumbnail);
            duration = itemView.findViewById(R.id.text_duration);
        }
    }

    /** A square cell: the item's thumbnail, and a video's length. */
    static final class ItemDelegate extends ListAdapterDelegate<BaseMediaItem, BaseMediaItem, ItemHolder> {
        final int cellSize;
        View.OnClickListener clickListener;

        ItemDelegate(int cellSize) {
            this.cellSize = cellSize;
        }

        @Override
        public boolean isForItem(Object item) {
            return item instanceof BaseMediaItem;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_media, parent, false);
            // The inflated view already has layout params from the parent, so they can be resized
            // to a square here.
            view.getLayoutParams().width = cellSize;
            view.getLayoutParams().height = cellSize;
            return new ItemHolder(view);
        }

        @Override
        public void bindItem(Object object, RecyclerView.ViewHolder viewHolder) {
            BaseMediaItem item = (BaseMediaItem) object;
            ItemHolder holder = (ItemHolder) viewHolder;
            // The tag lets the click listener find the item and lets the thumbnail callback check
            // that the cell still shows it.
            holder.itemView.setTag(item);
            holder.itemView.setOnClickListener(clickListener);
            // Cleared first so a recycled cell doesn't show the previous item's thumbnail while
            // this one loads.
            holder.thumbnail.setImageBitmap(null);
            // The thumbnail comes through the thumbnail cache, kept on disk for the next time.
            BaseClip clip = new BaseClip();
            clip.path = item.path;
            new ThumbnailPresenter(holder.itemView.getContext(), clip, thumbnail -> {
                // A recycled holder rebound to another item has a different tag, so a late
                // thumbnail is dropped instead of landing on the wrong cell.
                if (holder.itemView.getTag() == item) {
                    holder.thumbnail.setImageBitmap((Bitmap) thumbnail);
                }
            }).load();
            // Non-videos get an empty string so a recycled cell loses an earlier video's length;
            // mimeType must not be null.
            holder.duration.setText(item.mimeType.startsWith("video/") ? formatDuration(item.duration) : "");
        }
    }
}
