/*
 * Inflates the panel and wires the manage, store and import buttons, the last opening
 * ImportFontFragment full-screen in the editor activity. It then lists each file already in the
 * font/import folder under the app's root dir. The panel registers on the default EventBus when
 * its view is made and unregisters when the view is destroyed, so a font imported in between
 * arrives through onEvent. Both paths go through addFont, which tags each row with its file path.
 */
package com.camerasideas.instashot.fragment.video;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.camerasideas.instashot.R;
import com.camerasideas.instashot.VideoEditActivity;
import com.camerasideas.instashot.fragment.common.ImportFontFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;

import app.actions.ClickDispatcher;
import app.dispatch3.ClickHandler;
import app.rx.android.ViewClickObservable;
import app.nav.FragmentHelper;
import busevent.FontImportedEvent;
import com.camerasideas.instashot.fragment.common.CommonFragment;
import util.StorageUtils;

/** The font panel of the video text editor: the imported fonts, font import, font manager and font store. */
public class VideoTextFontPanel extends CommonFragment {
    public static int sMarker;
    /** The imported fonts, each name drawn in its font. */
    public ViewGroup mFontList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_text_font, container, false);
        view.findViewById(R.id.btn_manage_fonts).setOnClickListener(new ClickDispatcher(this, 6));
        new ViewClickObservable(view.findViewById(R.id.btn_font_store)).subscribe(new ClickHandler(this, 7));
        view.findViewById(R.id.btn_import_font).setOnClickListener(v -> ((VideoEditActivity) mActivity).showFragment(
                ImportFontFragment.class.getName(), null, R.id.full_screen_fragment_container));
        mFontList = view.findViewById(R.id.font_list);
        // listFiles returns null when the folder is missing or cannot be read, which is why the
        // loop checks for null before using the array.
        File[] imported = new File(StorageUtils.getRootDir(mContext), "font/import").listFiles();
        for (int i = 0; imported != null && i < imported.length; i++) {
            addFont(imported[i].getPath());
        }
        // Paired with the unregister in onDestroyView, so each created view holds exactly one
        // registration.
        EventBus.getDefault().register(this);
        return view;
    }

    /** A font was imported: it joins the list. */
    @Subscribe
    public void onEvent(FontImportedEvent event) {
        // With the default @Subscribe thread mode this runs on the posting thread, and addFont
        // adds views, so the event has to be posted from the main thread.
        addFont(event.path);
    }

    private void addFont(String path) {
        // The tag is the path, so a font seen twice, for example found on disk and then announced
        // again, gets a single row.
        if (mFontList.findViewWithTag(path) != null) {
            return;
        }
        TextView font = new TextView(mContext);
        font.setTag(path);
        font.setText(new File(path).getName());
        font.setTextColor(getResources().getColor(R.color.home_text, null));
        try {
            // Typeface.createFromFile throws a RuntimeException for a file it cannot read as a
            // font, and the catch below handles that case.
            font.setTypeface(Typeface.createFromFile(path));
        } catch (RuntimeException e) {
            // A file the platform can't read as a font: its name shows in the default font.
        }
        mFontList.addView(font);
    }

    @Override
    public void onDestroyView() {
        // Unregistering before super keeps events from reaching a panel whose view is being torn
        // down.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    public void closePanel() {
        FragmentHelper.removeFragment(mActivity, VideoTextFontPanel.class);
    }
}
