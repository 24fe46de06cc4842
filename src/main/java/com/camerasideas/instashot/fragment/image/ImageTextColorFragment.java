/*
 * Its view is an ActionPanel labelled for the colour board. A colour pick is written into
 * whichever text item ItemManager reports as selected, and then the edit activity is asked to
 * refresh.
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
import app.listeners.ActionPanel;
import app.loader.TextItem;

/** The text colour panel of the photo editor; its button opens the colour board, whose pick colours the text being edited. */
public class ImageTextColorFragment extends CommonFragment implements ColorPicker.OnColorSelectedListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return ActionPanel.inflate(this, inflater, container, R.string.color_board, 3);
    }

    @Override
    public void onColorSelected(ColorInfo colorInfo) {
        // Looked up on each pick rather than kept, so the colour goes to whatever text is selected
        // at that moment.
        TextItem text = ItemManager.getInstance(mContext).getSelectedText();
        // With no selected text the pick is ignored and nothing is refreshed.
        if (text != null) {
            // Only the first entry of colors is used; any further colours in the ColorInfo are
            // dropped.
            text.textColor = colorInfo.colors[0];
            ((ImageEditActivity) mActivity).refresh();
        }
    }
}
