package app.loader2;

import java.util.List;

import app.color.ColorInfo;
import app.presenter.BasePresenter;
import filter.GpuFilterBase;
import view.ItemPickerView;

/** The colour board's presenter: the colour presets, with the picked one selected. */
public class ItemPickerPresenter extends BasePresenter<ItemPickerView> {
    public static int DEFAULT_INDEX;
    public int selectedPosition = DEFAULT_INDEX;
    /** The key of the colour tapped last, locked or not. */
    public String selectedColorKey;
    private int solidCount;

    public ItemPickerPresenter(ItemPickerView view) {
        super(view);
    }

    public void load() {
        ColorInfoLoader.INSTANCE.preCache(context, FlagLogConsumer.INSTANCE_1, new ListPositionConsumer(this, selectedPosition));
        ColorInfoLoader.INSTANCE.getColorLists(context, solid -> solidCount = ((List) solid).size(),
                gradients -> view.showColorCount(solidCount, ((List) gradients).size()));
    }

    /** Picks the colour of that key: the first colour (or gradient) of its row goes to the screen that opened the picker. */
    public void applyColor(String key) {
        List items = view.getItems();
        for (int i = 0; i < items.size(); i++) {
            if (key.equals(((GpuFilterBase) items.get(i)).id)) {
                select(i);
                ColorInfo colorInfo = new ColorInfo();
                colorInfo.colors = ((GpuFilterBase) items.get(i)).colors.get(0);
                view.applyColor(colorInfo);
            }
        }
    }

    public void select(int position) {
        selectedPosition = position;
        view.setSelectedPosition(position);
    }
}
