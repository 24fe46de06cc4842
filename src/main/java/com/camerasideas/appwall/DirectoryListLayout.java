package com.camerasideas.appwall;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.camerasideas.instashot.R;

/** The picker's folder list: its header opens and closes it, and the listener is told which. */
public class DirectoryListLayout extends LinearLayout {
    public boolean expanded;
    public OnExpandListener listener;

    public interface OnExpandListener {
        void onToggle(boolean expanded);
    }

    public DirectoryListLayout(Context context) {
        super(context);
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
}
