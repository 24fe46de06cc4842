/*
 * Gson type token that captures List<PresetEntry>, so that fromJson builds PresetEntry elements
 * rather than maps.
 */
package texture;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class PresetListType extends TypeToken<List<PresetEntry>> {
    public PresetListType() {}
}
