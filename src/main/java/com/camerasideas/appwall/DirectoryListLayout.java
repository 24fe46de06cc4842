package com.camerasideas.appwall;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.camerasideas.instashot.R;

import app.ui.UriUtils;

/**
 * The picker's folder list: its header opens and closes it, and the listener is told which. A list
 * laid out under the header (id directory_list) is as tall as its rows.
 */
public class DirectoryListLayout extends LinearLayout {
    public boolean expanded;
    public OnExpandListener listener;

    public interface OnExpandListener {
        void onToggle(boolean expanded);
    }

    public DirectoryListLayout(Context context) {
        super(context);
        addHeader(context);
    }

    public DirectoryListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        addHeader(context);
    }

    private void addHeader(Context context) {
        setOrientation(VERTICAL);
        TextView header = new TextView(context);
        header.setId(R.id.directory_header);
        header.setText(R.string.gallery_folders);
        header.setOnClickListener(v -> {
            expanded = !expanded;
            listener.onToggle(expanded);
        });
        addView(header);
    }

    /** The list is as tall as its rows, five at most. */
    public void setListHeight(int itemCount) {
        View list = findViewById(R.id.directory_list);
        list.getLayoutParams().height = Math.min(itemCount, 5) * UriUtils.dpToPx(getContext(), 48);
        list.requestLayout();
    }
}
