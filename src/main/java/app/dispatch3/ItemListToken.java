package app.dispatch3;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/** The type of the layer animation catalog, for Gson. */
public class ItemListToken extends TypeToken<List<ItemSource.Animation>> {
}
