package filters;

import android.content.Context;

import com.camerasideas.instashot.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import core.AppHost;
import model.FilterGroup;
import model.FilterItem;
import util.AppDelegate;

/** The filter library, read once from R.raw.filter_groups: its groups and the tabs that stand for them. */
public final class FilterRepository {
    public static final FilterRepository INSTANCE = new FilterRepository();
    public final Library library = new Library();

    public static final class Library {
        public final List<FilterGroup> groups = new ArrayList<>();
    }

    /** A group tab: the id of the library group it shows, and its title. */
    public static final class FilterGroupInfo {
        public final int id;
        public final String name;

        FilterGroupInfo(int id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    public synchronized List getGroups() {
        if (library.groups.isEmpty()) {
            Context context = ((AppDelegate) AppHost.getInstance().delegate).context;
            try (InputStreamReader reader = new InputStreamReader(context.getResources().openRawResource(R.raw.filter_groups))) {
                library.groups.addAll(new Gson().<List<FilterGroup>>fromJson(reader, new TypeToken<List<FilterGroup>>() {}.getType()));
            } catch (IOException ignored) {
                // Only closing the stream can throw here; the groups are already read.
            }
        }
        List<FilterGroupInfo> groups = new ArrayList<>();
        for (FilterGroup group : library.groups) {
            groups.add(new FilterGroupInfo(group.id, group.name));
        }
        return groups;
    }

    /** Every filter of the library, group after group. */
    public List<FilterItem> getItems() {
        getGroups();
        List<FilterItem> items = new ArrayList<>();
        for (FilterGroup group : library.groups) {
            items.addAll(group.items);
        }
        return items;
    }

    /** Where the filter with this id is among getItems(); -1 when it is not in the library. */
    public int indexOf(int id) {
        List<FilterItem> items = getItems();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).id == id) {
                return i;
            }
        }
        return -1;
    }
}
