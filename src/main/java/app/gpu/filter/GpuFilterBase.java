package app.gpu.filter;

import com.google.gson.annotations.SerializedName;

/** One downloadable asset pack of the pack list: its name, download URL and MD5 checksum. */
public final class GpuFilterBase {
    @SerializedName("name")
    public String name;
    @SerializedName("url")
    public String url;
    @SerializedName("md5")
    public String md5;
}
