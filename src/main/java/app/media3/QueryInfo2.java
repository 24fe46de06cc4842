package app.media3;

import android.net.Uri;

/** One media-store query: the URI of a volume's table and the columns to read. */
public final class QueryInfo2 {
    public final Uri uri;
    public final String[] projection;

    public QueryInfo2(Uri uri, String[] projection) {
        this.uri = uri;
        this.projection = projection;
    }
}
