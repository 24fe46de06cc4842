package app.dispatch3;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import model.FilterItem;

/** The type of the saved filter state list, for Gson. */
public class FilterListTypeToken extends TypeToken<List<FilterItem>> {
}
