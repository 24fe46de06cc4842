package app.gpu.filter;

import java.util.List;

/**
 * Its generic superclass carries List<GpuFilterBase> so loadPackList can pass the full element
 * type to Gson.
 */
class AssetPackListType extends ki.a_2<List<GpuFilterBase>> {
}
