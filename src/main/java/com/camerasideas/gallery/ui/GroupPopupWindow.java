package com.camerasideas.gallery.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.ui.listeners.ClickListener;
import app.ui.listeners.GroupItemClickListener;
import model.MediaSection;

/** The gallery's folder list: a tap picks a folder for the grid; a tap outside the list closes it. */
public class GroupPopupWindow extends PopupWindow {
    public final GroupAdapter adapter;
    /** Told of the folder picked: the gallery view that opened the list. */
    public Object listener;

    public GroupPopupWindow(Context context, List<MediaSection> sections) {
        super(new FrameLayout(context), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        adapter = new GroupAdapter(context, sections);
        ListView list = new ListView(context);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new GroupItemClickListener(this));
        FrameLayout root = (FrameLayout) getContentView();
        root.setOnClickListener(new ClickListener(this, 0));
        root.addView(list, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** The folders by name; sections holds them in the list's order. */
    public static class GroupAdapter extends ArrayAdapter<MediaSection> {
        public final ArrayList<MediaSection> sections;

        GroupAdapter(Context context, List<MediaSection> sections) {
            super(context, android.R.layout.simple_list_item_1, new ArrayList<>(sections));
            this.sections = new ArrayList<>(sections);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view = (TextView) super.getView(position, convertView, parent);
            view.setText(getItem(position).title);
            return view;
        }
    }
}
