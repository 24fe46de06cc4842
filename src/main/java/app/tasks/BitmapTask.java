/*
 * Runs one of three background jobs chosen by kind and returns its result from call. Kind 0 asks a
 * span config to query a list under the config's own key. Kind 1 decodes an image from a URI
 * string, saves a PNG copy of its transformed form to the thumbnail cache path and hands the
 * decoded bitmap to the presenter's view. The default reads a JSON array from a raw resource and
 * parses each object into an item list.
 */
package app.tasks;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.net.Uri;

import imagecache.ThumbnailCache;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import manager.ElementRepository;

import org.json.JSONArray;
import org.json.JSONObject;

import presenter.ImagePresenter;

import app.util.BitmapUtils;
import base.StreamReader;

public final class BitmapTask implements Callable {
    public final int kind;

    public final Object target;

    public final Object argument;

    public BitmapTask(final Object target, final Object argument, final int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public Object call() {
        switch (kind) {
            case 0:
                final SpanConfig spanConfig = (SpanConfig) target;
                final List list = (List) argument;
                return spanConfig.query(spanConfig.key, list);
            case 1:
                final ImagePresenter imagePresenter = (ImagePresenter) target;
                final String s = (String) argument;
                final Uri parse = Uri.parse(s);
                final ContextWrapper mContext = imagePresenter.context;
                final Bitmap bitmap = BitmapUtils.decode(mContext, parse, null);
                // When decoding fails the cache steps are skipped, yet setBitmap below still runs
                // with the invalid bitmap and call still returns TRUE.
                if (BitmapUtils.isValid(bitmap)) {
                    final Bitmap transformed = ThumbnailCache.getInstance(imagePresenter.context).transform(imagePresenter.context, bitmap, s);
                    if (BitmapUtils.isValid(transformed)) {
                        final String cachePath = ThumbnailCache.getCachePath(imagePresenter.context, s);
                        // The copy is what gets saved; it is recycled afterwards only when it is a
                        // separate object from transformed, so a copy call returning the same
                        // instance never recycles transformed itself.
                        Bitmap copy = BitmapUtils.copy(transformed);
                        BitmapUtils.saveBitmap(copy, Bitmap.CompressFormat.PNG, cachePath);
                        if (BitmapUtils.isValid(copy) && copy != transformed) {
                            copy.recycle();
                        }
                    }
                }
                // The view gets the original decoded bitmap, not the transformed one that was
                // cached.
                imagePresenter.view.setBitmap(bitmap);
                return Boolean.TRUE;
            default:
                final ElementRepository loader = (ElementRepository) target;
                final Context context = (Context) argument;
                final ElementRepository instance = ElementRepository.instance;
                final ArrayList list2 = new ArrayList();
                // Any read or parse failure is printed and swallowed; items parsed before it stay
                // in the list, so the result can be partial or empty but is never null.
                try {
                    final JSONArray jsonArray = new JSONArray(StreamReader.readString(context.getResources().openRawResource(2131755045)));
                    for (int i = 0; i < jsonArray.length(); ++i) {
                        final JSONObject jsonObject = jsonArray.getJSONObject(i);
                        if (jsonObject == null) {
                            continue;
                        }
                        list2.add(loader.parseItem(context, jsonObject));
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                return list2;
        }
    }
}
