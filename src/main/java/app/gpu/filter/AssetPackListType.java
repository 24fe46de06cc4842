/*
 * Gson type token for List<GpuFilterBase>, so the pack list JSON parses into pack objects.
 */
package app.gpu.filter;

import java.util.List;

class AssetPackListType extends com.google.gson.reflect.TypeToken<List<GpuFilterBase>> {
}
