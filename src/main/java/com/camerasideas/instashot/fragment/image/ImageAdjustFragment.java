/*
 * Builds one row per title in the adjust_titles array. Row i is bound to the i-th getter, the i-th
 * setter and the i-th neutral value. The first BASIC_COUNT rows go into the primary layout and the
 * rest into the secondary one. Each row reads the photo's current value to place its seek bar, and
 * on change writes a new value and re-renders through the host activity's editor. The titles,
 * NEUTRAL, GETTERS and SETTERS must keep the same order; a title at index 10 or more would throw
 * IndexOutOfBoundsException.
 */
package com.camerasideas.instashot.fragment.image;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.camerasideas.instashot.ImageEditActivity;
import com.camerasideas.instashot.R;
import com.camerasideas.instashot.adapter.base.XBaseViewHolder;
import com.camerasideas.instashot.fragment.common.CommonFragment;

import java.util.Arrays;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;

import app.draft.ImageEditor;
import app.filter.model.FilterProperty;
import app.ui.dispatch.CallbackDispatcher;
import app.ui.handlers.SeekBarItemHolder;
import app.ui.holder.ItemLayoutBinder;

/**
 * The photo adjust screen: a row per adjustment of the photo's filter property, the basic ones
 * above the others; each row shows its value and sets it on the photo, as a step from its neutral
 * value.
 */
public class ImageAdjustFragment extends CommonFragment {
    /** How many of the adjustments are the basic ones. */
    private static final int BASIC_COUNT = 3;
    /**
     * These are the neutral values in getter order: for example, brightness is neutral at 0, while
     * contrast and saturation are neutral at 1.
     */
    private static final float[] NEUTRAL = {0, 1, 1, 0, 0, 1, 1, 0, 0, 0};
    /**
     * The getter at index i goes with the setter at index i and with NEUTRAL at index i.
     */
    private static final List<Function<FilterProperty, Float>> GETTERS = Arrays.asList(FilterProperty::getBrightness,
            FilterProperty::getContrast, FilterProperty::getSaturation, FilterProperty::getWarmth, FilterProperty::getFade,
            FilterProperty::getHighlight, FilterProperty::getShadow, FilterProperty::getVignette, FilterProperty::getGrain,
            FilterProperty::getSharpen);
    private static final List<BiConsumer<FilterProperty, Float>> SETTERS = Arrays.asList(FilterProperty::setBrightness,
            FilterProperty::setContrast, FilterProperty::setSaturation, FilterProperty::setWarmth, FilterProperty::setFade,
            FilterProperty::setHighlight, FilterProperty::setShadow, FilterProperty::setVignette, FilterProperty::setGrain,
            FilterProperty::setSharpen);
    /**
     * Bound to the fragment's view in onCreateView, this supplies the primary and secondary
     * layouts that rows are added to.
     */
    public final ItemLayoutBinder mLayouts = new ItemLayoutBinder();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_adjust, container, false);
        // Binding must happen before the loop, because the loop reads mLayouts' primary and
        // secondary layouts.
        new CallbackDispatcher(mLayouts, 1).bindViews(new XBaseViewHolder(view));
        String[] titles = getResources().getStringArray(R.array.adjust_titles);
        for (int i = 0; i < titles.length; i++) {
            addRow(inflater, i < BASIC_COUNT ? mLayouts.primaryLayout : mLayouts.secondaryLayout, i, titles[i]);
        }
        return view;
    }

    private void addRow(LayoutInflater inflater, ViewGroup layout, int adjustment, String title) {
        View row = inflater.inflate(R.layout.item_adjust, layout, false);
        ((TextView) row.findViewById(R.id.adjust_title)).setText(title);
        SeekBarItemHolder holder = new SeekBarItemHolder();
        new CallbackDispatcher(holder, 2).bindViews(new XBaseViewHolder(row));
        // The host must be an ImageEditActivity; otherwise this cast throws ClassCastException.
        ImageEditor editor = ((ImageEditActivity) mActivity).mPresenter;
        // For example, a contrast of 1.5 against its neutral value of 1 gives a step of 0.5.
        float step = GETTERS.get(adjustment).apply(editor.photo.filterProperty) - NEUTRAL[adjustment];
        // With a max of 100, a step of 0.5 gives 50 × 1.5 = 75, and a step of 0 puts the bar in
        // the middle at 50. A step beyond ±1 falls outside 0 to max, and the bar clamps it to an
        // end.
        holder.seekBar.setProgress(Math.round(holder.seekBar.getMax() / 2f * (1 + step)));
        holder.onValueChanged = value -> {
            // The value is divided by half the bar's max and added to the neutral value: with a
            // max of 100, a value of 25 on contrast gives 1 + 0.5 = 1.5.
            SETTERS.get(adjustment).accept(editor.photo.filterProperty, NEUTRAL[adjustment] + value / (holder.seekBar.getMax() / 2f));
            // Rendering after every change keeps the preview in step with the bar.
            editor.render();
        };
        layout.addView(row);
    }
}
