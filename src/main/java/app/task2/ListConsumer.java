/*
 * A Consumer that takes a loaded list, stores it and then hands the same list to an optional
 * success listener. Kind 0 refills an ItemParser's items. Any other kind refills an ItemManager's
 * items and splits copies of each LayerItem into basicItems and commonItems by type. A null list
 * leaves every store as it was but is still passed to the listener.
 */
package app.task2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import app.util.ResultConsumer;

import app.rx.functions.Consumer;

import layer.KeyframeItem;
import layer.LayerBlock;
import layer.LayerItem;

import app.loader2.ItemManager;

public final class ListConsumer implements Consumer {
    public final int kind;
    public final Object target;
    public final ResultConsumer listener;

    public ListConsumer(Object target, ResultConsumer successListener, int kind) {
        this.kind = kind;
        this.target = target;
        this.listener = successListener;
    }

    @Override
    public final void accept(Object obj) {
        int kind = this.kind;
        if (kind == 0) {
            ItemParser itemParser = (ItemParser) this.target;
            ResultConsumer successListener = this.listener;
            List list2 = (List) obj;
            Objects.requireNonNull(itemParser);
            if (list2 != null) {
                itemParser.items.clear();
                itemParser.items.addAll(list2);
            }
            if (successListener != null) {
                successListener.accept(list2);
                return;
            }
            return;
        }
        ItemManager itemManager = (ItemManager) this.target;
        ResultConsumer successListener2 = this.listener;
        List list3 = (List) obj;
        ItemManager itemManager2 = ItemManager.INSTANCE;
        Objects.requireNonNull(itemManager);
        // items receives the original objects while the category lists receive copies, so changes
        // made to the copies, such as the inserted none entry, never reach items.
        if (list3 != null) {
            itemManager.items.clear();
            itemManager.items.addAll(list3);
            // Both category lists are cleared before being rebuilt, so each delivery replaces
            // their contents rather than appending to them.
            itemManager.commonItems.clear();
            itemManager.basicItems.clear();
            Iterator it = list3.iterator();
            while (it.hasNext()) {
                LayerItem source = (LayerItem) it.next();
                // A null entry stays in items but is skipped for the categories.
                if (source != null) {
                    LayerItem copy = new LayerItem();
                    copy.type = source.type;
                    copy.name = source.name;
                    copy.title = source.title;
                    copy.icon = source.icon;
                    // Blocks are copied one level deep: each block gets a new items list holding
                    // the same KeyframeItem references. Null blocks are omitted, and when the
                    // source has no blocks, copy.blocks is not assigned.
                    if (source.blocks != null) {
                        copy.blocks = new ArrayList();
                        for (LayerBlock layerBlock : source.blocks) {
                            if (layerBlock != null) {
                                List<LayerBlock> list4 = copy.blocks;
                                LayerBlock layerBlock2 = new LayerBlock();
                                layerBlock2.items = layerBlock.items != null ? new ArrayList(layerBlock.items) : null;
                                list4.add(layerBlock2);
                            }
                        }
                    }
                    copy.tag = source.tag;
                    // Only type 1 counts as basic; every other type goes to commonItems.
                    boolean isBasic = source.type == 1;
                    if (isBasic) {
                        List<LayerBlock> list5 = copy.blocks;
                        if (list5 != null && list5.size() > 0) {
                            // the first block of a basic item starts with a "none" entry
                            List<KeyframeItem> list6 = copy.blocks.get(0).items;
                            // The entry is inserted only when the first block has an items list.
                            // Because that list is a fresh copy, the source block is unchanged;
                            // for example, a source [a, b] becomes [none, a, b] in the copy.
                            if (list6 != null) {
                                KeyframeItem keyframeItem = new KeyframeItem();
                                keyframeItem.icon = "icon_animation_basic_none";
                                keyframeItem.type = 0;
                                list6.add(0, keyframeItem);
                            }
                        }
                        itemManager.basicItems.add(copy);
                    } else {
                        itemManager.commonItems.add(copy);
                    }
                }
            }
        }
        // The listener receives the original list, not the copies.
        if (successListener2 != null) {
            successListener2.accept(list3);
        }
    }
}
