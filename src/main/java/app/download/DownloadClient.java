package app.download;

import android.content.Context;

import com.camerasideas.instashot.R;

import app.download.call.DownloadCall;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/** The app's download client: downloads files from its download server over HTTP. */
public final class DownloadClient {
    private static DownloadClient instance;

    public final OkHttpClient client = new OkHttpClient();
    public final HttpUrl baseUrl;

    private DownloadClient(Context context) {
        baseUrl = HttpUrl.get(context.getString(R.string.download_base_url));
    }

    public static synchronized DownloadClient with(Context context) {
        if (instance == null) {
            instance = new DownloadClient(context.getApplicationContext());
        }
        return instance;
    }

    /** A download of url, resolved against the download server when it is relative. */
    public DownloadCall newCall(String url) {
        DownloadCall call = new DownloadCall();
        call.call = client.newCall(new okhttp3.Request.Builder().url(baseUrl.resolve(url)).build());
        return call;
    }
}
