package app.project;

import android.content.Context;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import app.draft.model.DraftProfile;
import app.loader.GridItem;

/** A photo draft's profile: its title and the photo items of its grid. */
public class ImageProjectProfile extends EditProjectProfile {
    public ItemConfig itemConfig = new ItemConfig();

    public ImageProjectProfile(Context context) {
    }

    /** Takes the other draft's title and a deep copy of its items. */
    public void copyFrom(DraftProfile profile) {
        ImageProjectProfile other = (ImageProjectProfile) profile;
        title = other.title;
        Gson gson = new Gson();
        itemConfig = gson.fromJson(gson.toJson(other.itemConfig), ItemConfig.class);
    }

    /** The item section of the profile. */
    public static class ItemConfig {
        public ItemContainer container = new ItemContainer();

        public ItemContainer getContainer() {
            return container;
        }
    }

    /** The grid's photo items, in order. */
    public static class ItemContainer {
        public List<GridItem> items = new ArrayList<>();

        public List<GridItem> getItems() {
            return items;
        }
    }
}
