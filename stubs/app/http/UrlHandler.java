package app.http;

import java.util.List;

import okhttp3.HttpUrl;

/** Stand-in for an HTTP client's per-URL hook: told of each request and of each response's values. */
public interface UrlHandler {
    void onRequest(HttpUrl url);

    void onResponse(HttpUrl url, List list);
}
