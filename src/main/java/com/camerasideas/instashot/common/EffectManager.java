package com.camerasideas.instashot.common;

import android.content.Context;

import com.camerasideas.instashot.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import app.actions.UiActionConsumer;
import app.dispatch3.ConfigConsumer;
import app.dispatch3.EffectInfoLoader;
import app.rx.android.MainSchedulers;
import app.rx.functions.Consumer;
import app.rx.operators.FromCallableStream;
import app.rx.schedulers.WorkerSchedulers;
import app.util.ResultConsumer;
import core.AppHost;
import disposable.Disposable;
import dl.e_2;
import model.EffectGroup;
import model.EffectItem;
import util.AppDelegate;

/** The effect library, read once from R.raw.effect_groups: video effects and AI effects, by group. */
public final class EffectManager {
    public static final int TYPE_VIDEO = 0;
    public static final int TYPE_AI = 1;
    private static final EffectManager INSTANCE = new EffectManager();
    private final List<EffectGroup> groups = new ArrayList<>();
    private final EffectInfoLoader effectInfo = new EffectInfoLoader();

    public static EffectManager getInstance() {
        return INSTANCE;
    }

    public synchronized List<EffectGroup> getGroups(int type) {
        if (groups.isEmpty()) {
            Context context = ((AppDelegate) AppHost.getInstance().delegate).context;
            try (InputStreamReader reader = new InputStreamReader(context.getResources().openRawResource(R.raw.effect_groups))) {
                groups.addAll(new Gson().<List<EffectGroup>>fromJson(reader, new TypeToken<List<EffectGroup>>() {}.getType()));
            } catch (IOException ignored) {
                // Only close() can throw this; the parsed groups are already in place.
            }
        }
        List<EffectGroup> ofType = new ArrayList<>();
        for (EffectGroup group : groups) {
            if (group.type == type) {
                ofType.add(group);
            }
        }
        return ofType;
    }

    /** The index-th group of that type, or null. */
    public EffectGroup getGroup(int index, int type) {
        List<EffectGroup> ofType = getGroups(type);
        return index >= 0 && index < ofType.size() ? ofType.get(index) : null;
    }

    /** Every effect of that type, group after group. */
    /** The effect named key, of either type; null when there is none. */
    public EffectItem findEffect(String key) {
        for (int type : new int[]{TYPE_VIDEO, TYPE_AI}) {
            for (EffectItem item : getItems(type)) {
                if (item.name.equals(key)) {
                    return item;
                }
            }
        }
        return null;
    }

    public List<EffectItem> getItems(int type) {
        List<EffectItem> items = new ArrayList<>();
        for (EffectGroup group : getGroups(type)) {
            items.addAll(group.items);
        }
        return items;
    }

    /** Reads the library off the main thread, and hands the effects of that type to the callback there. */
    public void load(int type, Consumer<Disposable> onSubscribe, ResultConsumer<List<EffectItem>> callback) {
        new e_2<>(new FromCallableStream<>(() -> getItems(type)).subscribeOn(WorkerSchedulers.BACKGROUND), onSubscribe)
                .observeOn(MainSchedulers.mainThread())
                .subscribe(new ConfigConsumer(effectInfo, ((AppDelegate) AppHost.getInstance().delegate).context, callback, 0),
                        new UiActionConsumer(this, 2));
    }
}
