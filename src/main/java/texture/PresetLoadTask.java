/*
 * Background job that gathers the image URIs that presets name for a list of effects and decodes
 * each one through the repository's image loader, so the shared cache is filled before rendering.
 * It reads presets from the PresetRepository singleton, so it finds matches only once that list
 * holds entries. It needs the repository's imageLoader set, as preCache does first.
 */
package texture;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import app.filter.model.EffectProperty;
import app.render.GeometryUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class PresetLoadTask implements Callable {
    public final PresetRepository loader;
    public final Context context;
    public final List<EffectProperty> entries;

    public PresetLoadTask(PresetRepository loader, Context context, List<EffectProperty> entries) {
        this.loader = loader;
        this.context = context;
        this.entries = entries;
    }

    // Matches each entry to its preset by class name and preloads the preset's images.
    @Override
    public final Object call() {
        ArrayList<Uri> uris = new ArrayList<>();
        for (EffectProperty entry : entries) {
            ArrayList<Uri> entryUris = new ArrayList<>();
            String className = entry.getClassName();
            PresetEntry preset = null;
            // The first preset whose class name equals the entry's wins; TextUtils.equals treats
            // two nulls as equal, and an entry with no match adds no URIs.
            for (PresetEntry candidate : PresetRepository.instance.presets) {
                if (TextUtils.equals(className, candidate.className)) {
                    preset = candidate;
                    break;
                }
            }
            if (preset != null) {
                List<String> names = preset.names;
                if (names != null) {
                    for (String name : names) {
                        entryUris.add(GeometryUtils.drawableUri(context, name));
                    }
                }
                List<ItemSpec> items = preset.items;
                if (items != null) {
                    for (ItemSpec item : items) {
                        entryUris.addAll(GeometryUtils.drawableUris(context, item.name, item.count));
                    }
                }
            }
            uris.addAll(entryUris);
        }
        // Decoding starts only after all URIs are gathered; the returned bitmaps are discarded
        // because only the cache side effect is wanted.
        for (Uri uri : uris) {
            loader.imageLoader.loadBitmap(context, uri);
        }
        // Returns TRUE whether or not anything matched or decoded.
        return Boolean.TRUE;
    }
}
