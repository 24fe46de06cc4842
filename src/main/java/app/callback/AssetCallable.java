/*
 * A Callable whose call runs one of three loading jobs chosen by kind and returns a list to the
 * caller. Kind 0 parses a raw JSON resource into ProductInfo entries for a HelpStore. Kind 1 turns
 * URI strings into file paths through a presenter's context, and any other kind delegates to
 * FilterRepository.loadFilters. Target and argument must match the types that the chosen branch
 * casts to.
 */
package app.callback;

import app.presenter.BasePresenter;

import android.content.Context;
import android.content.ContextWrapper;
import android.net.Uri;
import android.text.TextUtils;

import com.camerasideas.instashot.AppConstants;
import app.task2.ResourceHelper;
import com.camerasideas.instashot.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

import org.json.JSONArray;

import product.ProductInfo;

import base.StreamReader;

import app.loader2.FilterRepository;

import app.task2.ResourceHelper;

import app.ui.StringUtils;
import app.ui.UriUtils;

import importer.UriProcessor;


public final class AssetCallable implements Callable {

    public final int kind;

    public final Object target;

    public final Object argument;

    public AssetCallable(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.kind) {
            case 0:
                HelpStore helpStore = (HelpStore) this.target;
                Context context = (Context) this.argument;
                Objects.requireNonNull(helpStore);
                // Any failure while reading or parsing is printed, and the entries gathered so far
                // are returned, so this branch never returns null.
                ArrayList arrayList = new ArrayList();
                try {
                    JSONArray jSONArray = new JSONArray(StreamReader.readString(context.getResources().openRawResource(R.raw.album_help)));
                    for (int i = 0; i < jSONArray.length(); i++) {
                        ProductInfo productInfo = ProductInfo.fromJson(jSONArray.optJSONObject(i));
                        List list = AppConstants.ITEMS;
                        // An entry is kept when the stored is_pro_help_show flag is true or its
                        // type is not pro; with the flag false, pro entries are left out.
                        if (ResourceHelper.getBoolean(context, "is_pro_help_show", false) || !TextUtils.equals(productInfo.type, "pro")) {
                            arrayList.add(productInfo);
                        }
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                return arrayList;
            case 1:

                UriProcessor imageImportModel = (UriProcessor) this.target;
                List list = (List) this.argument;
                Objects.requireNonNull(imageImportModel);
                ArrayList arrayList2 = new ArrayList();
                ContextWrapper contextWrapper = ((BasePresenter) imageImportModel).context;
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    // Each string is parsed as a Uri and resolved to a path; paths that
                    // StringUtils.isValid rejects are skipped.
                    String path = UriUtils.getPath(contextWrapper, Uri.parse((String) it.next()));
                    if (StringUtils.isValid(path)) {
                        arrayList2.add(path);
                    }
                }
                // Null, not an empty list, is returned when no path survives, so callers must
                // check for null.
                if (arrayList2.size() <= 0) {
                    return null;
                }
                return arrayList2;
            default:

                // Hands the list to loadFilters on the given repository and returns its result
                // unchanged.
                FilterRepository filterRepository = (FilterRepository) this.target;
                List list2 = (List) this.argument;
                FilterRepository filterRepository2 = FilterRepository.INSTANCE;
                return filterRepository.loadFilters(list2);
        }
    }
}
