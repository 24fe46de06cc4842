package texture;

import java.util.List;

public final class PresetListListener implements l0.a_2<List<PresetEntry>> {

    @Override
    public final void accept(Object result) {
        // The cast never checks element types; a non-List throws ClassCastException.
        List<PresetEntry> presets = (List<PresetEntry>) result;
    }
}
