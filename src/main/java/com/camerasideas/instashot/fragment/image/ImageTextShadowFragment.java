/*
 * Inflates the colour tool layout and wires its board button to a ClickDispatcher. The inline
 * picker gets no listener here. A colour pick sets the shadow colour of the currently selected
 * text item and asks the edit activity to refresh.
 */
package com.camerasideas.instashot.fragment.image;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.camerasideas.instashot.ImageEditActivity;
import com.camerasideas.instashot.R;
import com.camerasideas.instashot.common.ItemManager;
import com.camerasideas.instashot.fragment.common.CommonFragment;
import com.camerasideas.instashot.widget.ColorPicker;

import app.color.ColorInfo;
import app.loader.TextItem;
import app.ui.callbacks.ClickDispatcher;

/** The text shadow screen; its colour button opens the colour board, whose pick becomes the edited text's shadow colour. */
public class ImageTextShadowFragment extends CommonFragment implements ColorPicker.OnColorSelectedListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_color_tool, container, false);
        view.findViewById(R.id.btn_color_board).setOnClickListener(new ClickDispatcher(this, 4));
        return view;
    }

    @Override
    public void onColorSelected(ColorInfo colorInfo) {
        // Fetched on every pick, so the shadow goes to the text selected at that moment, not the
        // one selected when the screen opened.
        TextItem text = ItemManager.getInstance(mContext).getSelectedText();
        if (text != null) {
            // Only the first colour of the pick is used; the other entries are ignored.
            text.shadowColor = colorInfo.colors[0];
            ((ImageEditActivity) mActivity).refresh();
        }
    }
}
