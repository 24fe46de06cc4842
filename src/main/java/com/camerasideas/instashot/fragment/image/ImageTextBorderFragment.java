/*
 * Inflates the shared colour tool layout, makes its colour picker visible and sends the picker's
 * choices to a CallbackDispatcher bound to this fragment. The colour board button gets a
 * ClickListener, and the border presenter is a TextBorderPresenter made for this view.
 */
package com.camerasideas.instashot.fragment.image;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.camerasideas.instashot.R;

import app.color.ColorInfo;
import app.presenter.TextBorderPresenter;
import app.ui.callbacks2.TextStyleFragment;
import app.ui.dispatch.CallbackDispatcher;
import app.ui.listeners.ClickListener;
import com.camerasideas.instashot.widget.ColorPicker;

/** The text border screen: a colour picked in its row, or on the colour board its colour button opens, becomes the border's. */
public class ImageTextBorderFragment extends TextStyleFragment<ImageTextBorderFragment, TextBorderPresenter> implements ColorPicker.OnColorSelectedListener {

    @Override
    protected TextBorderPresenter onCreatePresenter(ImageTextBorderFragment view) {
        return new TextBorderPresenter(view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_color_tool, container, false);
        view.findViewById(R.id.btn_color_board).setOnClickListener(new ClickListener(this, 4));
        ColorPicker picker = view.findViewById(R.id.color_picker);
        picker.setVisibility(View.VISIBLE);
        // The picker reports to a dispatcher rather than to this fragment, so picks in the row do
        // not pass through onColorSelected.
        picker.listener = new CallbackDispatcher(this, 0);
        return view;
    }

    @Override
    public void onColorSelected(ColorInfo colorInfo) {
        // A new dispatcher with the same arguments as the picker's, so board picks and row picks
        // end up on the same path.
        new CallbackDispatcher(this, 0).onColorSelected(colorInfo);
    }
}
