package com.camerasideas.instashot.store.bean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.store.StoreItem;
import app.ui.util.ViewUtils;

/** What the store offers (from its config JSON) and which of it is already in the app's storage. */
public class StoreInfo {
    public int version;
    public final List<StoreItem> mStickers = new ArrayList<>();
    public final List<StoreItem> mFonts = new ArrayList<>();
    public final List<StoreItem> mLocalStickers = new ArrayList<>();
    public final List<StoreItem> mLocalFonts = new ArrayList<>();

    /** The store config's offer: its "stickers" and "fonts" lists. */
    public static StoreInfo parse(JSONObject json) {
        StoreInfo info = new StoreInfo();
        info.version = json.optInt("version");
        addItems(json.optJSONArray("stickers"), info.mStickers);
        addItems(json.optJSONArray("fonts"), info.mFonts);
        return info;
    }

    /** Only the items that the country's black- and whitelist allow are offered. */
    private static void addItems(JSONArray array, List<StoreItem> items) {
        for (int i = 0; array != null && i < array.length(); i++) {
            if (ViewUtils.isAllowedFromJson(array.optJSONObject(i))) {
                items.add(new StoreItem(array.optJSONObject(i)));
            }
        }
    }

    /** Takes over the other info's offer and local lists. */
    public void fill(StoreInfo other) {
        version = other.version;
        replace(mStickers, other.mStickers);
        replace(mFonts, other.mFonts);
        replace(mLocalStickers, other.mLocalStickers);
        replace(mLocalFonts, other.mLocalFonts);
    }

    public void setLocalBeans(List<StoreItem> localStickers, List<StoreItem> localFonts) {
        replace(mLocalStickers, localStickers);
        replace(mLocalFonts, localFonts);
    }

    private static void replace(List<StoreItem> target, List<StoreItem> items) {
        target.clear();
        target.addAll(items);
    }
}
