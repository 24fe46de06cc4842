/*
 * Result callback that casts its result to a preset list and then ignores it; the generic cast is
 * unchecked, so element types are not verified.
 */
package texture;

import app.util.ResultConsumer;

import java.util.List;

public final class PresetListListener implements ResultConsumer {

    @Override
    public final void accept(Object result) {
        List<PresetEntry> presets = (List<PresetEntry>) result;
    }
}
