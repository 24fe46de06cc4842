package app.project;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.annotations.JsonAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.draft.model.DraftProfile;
import app.loader.BaseItem;
import app.loader.GridItem;

/** A photo draft's profile: its title and the items of its canvas. */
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

    /** The canvas's items, in order: the photo items first, then the others (text, stickers). */
    public static class ItemContainer {
        @JsonAdapter(ItemListAdapter.class)
        public List<BaseItem> items = new ArrayList<>();

        public List<BaseItem> getItems() {
            return items;
        }
    }

    /** Writes each item with the name of its class and reads it back as that class; an item without one is a photo item. */
    public static class ItemListAdapter implements JsonSerializer<List<BaseItem>>, JsonDeserializer<List<BaseItem>> {
        @Override
        public JsonElement serialize(List<BaseItem> items, Type type, JsonSerializationContext context) {
            JsonArray array = new JsonArray();
            for (BaseItem item : items) {
                JsonObject json = context.serialize(item).getAsJsonObject();
                json.addProperty("class", item.getClass().getName());
                array.add(json);
            }
            return array;
        }

        @Override
        public List<BaseItem> deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
            List<BaseItem> items = new ArrayList<>();
            for (JsonElement element : json.getAsJsonArray()) {
                JsonElement name = element.getAsJsonObject().get("class");
                try {
                    items.add(context.deserialize(element, name == null ? GridItem.class : Class.forName(name.getAsString())));
                } catch (ClassNotFoundException e) {
                    throw new JsonParseException(e);
                }
            }
            return items;
        }
    }
}
